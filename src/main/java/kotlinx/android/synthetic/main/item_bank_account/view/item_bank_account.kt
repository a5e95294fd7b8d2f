// Stands in for the Kotlin Android Extensions accessors generated for layout item_bank_account (the compiler plugin does not run here).
package kotlinx.android.synthetic.main.item_bank_account.view

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.ralrotec.R

val View.foregroundView: androidx.constraintlayout.widget.ConstraintLayout get() = requireViewById(R.id.foregroundView)
val View.text: android.widget.TextView get() = requireViewById(R.id.text)
val View.warningTextView: android.widget.TextView get() = requireViewById(R.id.warningTextView)
val View.selectedIcon: android.widget.ImageView get() = requireViewById(R.id.selectedIcon)
val View.deselectedIcon: android.widget.ImageView get() = requireViewById(R.id.deselectedIcon)
val View.disabledIcon: android.widget.ImageView get() = requireViewById(R.id.disabledIcon)
val View.deleteAccountIcon: android.widget.ImageView get() = requireViewById(R.id.deleteAccountIcon)
