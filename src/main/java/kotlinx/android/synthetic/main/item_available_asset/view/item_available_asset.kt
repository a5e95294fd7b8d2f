// Stands in for the Kotlin Android Extensions accessors generated for layout item_available_asset (the compiler plugin does not run here).
package kotlinx.android.synthetic.main.item_available_asset.view

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.ralrotec.R

val View.item_available_asset_sign: android.widget.TextView get() = requireViewById(R.id.item_available_asset_sign)
val View.item_available_asset_name: android.widget.TextView get() = requireViewById(R.id.item_available_asset_name)
