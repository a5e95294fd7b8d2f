package extensions

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Places the view at the start or end of its row (DoubleTextView's label, value and help
 * button): a text view aligns its text, a view in a ConstraintLayout moves to that side.
 */
fun View.applyHorizontalGravity(gravity: Int) {
    val end = gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK == Gravity.END
    if (this is TextView) {
        this.gravity = gravity or (this.gravity and Gravity.VERTICAL_GRAVITY_MASK)
    }
    (layoutParams as? ConstraintLayout.LayoutParams)?.let {
        it.horizontalBias = if (end) 1f else 0f
        layoutParams = it
    }
}
