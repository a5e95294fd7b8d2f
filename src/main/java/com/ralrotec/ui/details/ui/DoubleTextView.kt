/*
 * A compound view that shows a label and a value, plus a question button that opens a text popup
 * with the description text, with an optional caption beside it. XML attributes set the alignment,
 * texts, description, enable flag, value size and value color. Every change to the description or
 * the enable flag goes back through bindDescription, which sets button and caption visibility and
 * button alignment. In init, the description is assigned before the enable flag is read, so the
 * flag's attribute value is applied by a second bind.
 */
package com.ralrotec.ui.details.ui

import android.content.Context
import android.text.method.MovementMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralrotec.R
import com.ralrotec.ui.utils.PopupFactory
import com.ralrotec.utils.resolveColor
import com.ralrotec.utils.setThrottledClick
import ui.fragments.bindings.Description2
import extensions.applyHorizontalGravity
import kotlinx.android.synthetic.main.view_double_textview.view.*
import dashboard2.Cell

class DoubleTextView(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet) {


    /**
     * The setter binds the new value before storing it. bindDescription reads only its argument,
     * so it sees the new description, not the old field.
     */
    var description: Description2? = null
        private set(value) {
            bindDescription(value)
            field = value
        }

    /**
     * Starts true, so a description is shown unless the attribute or setDescriptionEnabled turns
     * it off.
     */
    private var descriptionEnabled = true

    init {
        View.inflate(context, R.layout.view_double_textview, this)
        attributeSet?.let {
            // Attributes are read by their index in R.styleable.DoubleTextView
            context.obtainStyledAttributes(it, R.styleable.DoubleTextView).apply {
                // 0 maps to START and 1 to END. Any other number, such as 2, falls back to START.
                // The same gravity is applied to both texts.
                when (getInteger(7, 0)) {
                    0 -> Gravity.START
                    1 -> Gravity.END
                    else -> Gravity.START
                }.also {
                    labelTextView.applyHorizontalGravity(it)
                    valueTextView.applyHorizontalGravity(it)
                }
                getString(5)
                    .also { labelTextView.text = it }
                getString(6)
                    .also { valueTextView.text = it }

                // A description object is built whenever attributes are present, even if both
                // strings are null. In that case the bind simply hides the button.
                description = getString(3).let { description ->
                    Description2(
                        getString(4),
                        description
                    )
                }
                setDescriptionEnabled(getBoolean(1, true))

                // -1 marks an absent attribute, and the layout's own text size is kept.
                getDimensionPixelSize(2, -1).also {
                    if (it != -1) {
                        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat())
                    }
                }
                getColor(0, -1).also {
                    if (it != -1) {
                        valueTextView.setTextColor(it)
                    }
                }
                recycle()
            }
        }
        // The popup opens only when the current description has non-null text.
        doubleTextViewQuestionBtn.setThrottledClick {
            description?.descriptionText?.also {
                PopupFactory.showTextPopup(
                    doubleTextViewQuestionBtn,
                    it,
                    PopupFactory.PopUpWindowHorizontalGravity.START
                )
            }
        }
    }


    fun bindDescription(
        f: Description2?
    ) {
        // A null description returns early, so the visibility from the last bind stays as it was.
        val frag = f ?: return
        doubleTextViewQuestionBtn.apply {
            visibility =
                if (frag.descriptionText.isNullOrEmpty().not() && descriptionEnabled) View.VISIBLE else View.GONE
        }
        // The caption is shown only when the button is visible and the label is non-empty. The
        // text is set even when the caption is hidden.
        doubleTextViewQuestionLabel.apply {
            visibility = if (
                this@DoubleTextView.doubleTextViewQuestionBtn.visibility == View.VISIBLE && frag.label.isNullOrEmpty()
                    .not()
            ) View.VISIBLE else View.GONE
            text = frag.label
        }
        // A visible caption pushes the button to END. Otherwise the button sits at START.
        if (doubleTextViewQuestionLabel.visibility == View.VISIBLE) {
            doubleTextViewQuestionBtn.applyHorizontalGravity(Gravity.END)
        } else {
            doubleTextViewQuestionBtn.applyHorizontalGravity(Gravity.START)
        }
    }


    fun setDescriptionEnabled(value: Boolean) {
        descriptionEnabled = value
        // Rebinds at once, so toggling the flag takes effect without a new description.
        bindDescription(description)
    }

    fun setDescriptionLabel(s: String?) {
        // With no description yet, the result stays null and the label is dropped.
        description = description?.copy(label = s)
    }

    fun setLabel(label: String) {
        labelTextView.text = label
    }

    fun setValue(value: Cell) {
        valueTextView.setValue(value)
    }

    fun setValueColor(color: Int) {
        valueTextView.setTextColor(context.resolveColor(color))
    }

    fun setValueMovementMethod(movement: MovementMethod) {
        valueTextView.movementMethod = movement
    }

    fun setValue(value: CharSequence) {
        // Wraps plain text in a Cell whose other three fields are null.
        setValue(Cell(value, null, null, null))
    }

    fun setDescription(descriptionText: String) {
        // With no current description, a new one is made with a null label.
        description = description?.copy(descriptionText = descriptionText) ?: Description2(null, descriptionText)
    }
}

/** The description with one part replaced. */
private fun Description2.copy(label: String? = this.label, descriptionText: String? = this.descriptionText) =
    Description2(label, descriptionText)
