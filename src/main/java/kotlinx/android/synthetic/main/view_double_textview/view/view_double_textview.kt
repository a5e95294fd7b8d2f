// Stands in for the Kotlin Android Extensions accessors generated for layout view_double_textview (the compiler plugin does not run here).
package kotlinx.android.synthetic.main.view_double_textview.view

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.ralrotec.R

val View.labelTextView: android.widget.TextView get() = requireViewById(R.id.labelTextView)
val View.doubleTextViewQuestionLabel: android.widget.TextView get() = requireViewById(R.id.doubleTextViewQuestionLabel)
val View.doubleTextViewQuestionBtn: android.widget.ImageView get() = requireViewById(R.id.doubleTextViewQuestionBtn)
val View.valueTextView: com.ralrotec.ui.details.presentation.FlippableTextView get() = requireViewById(R.id.valueTextView)
