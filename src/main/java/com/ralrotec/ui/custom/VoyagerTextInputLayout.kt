package com.ralrotec.ui.custom

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.ralrotec.R

/**
 * The app's text field: a label over an EditText and a status message under it. The message is
 * coloured by its [Status] (neutral, success, warning, error); the label shows while the field is
 * focused or holds text. Focus listeners set on the layout go to its EditText, where focus lives.
 */
class VoyagerTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    enum class Status { DEFAULT, SUCCESS, WARNING, ERROR }

    @JvmField
    val labelView: TextView = TextView(context)

    @JvmField
    val editText: EditText = EditText(context)

    private val messageView: TextView = TextView(context)

    /** The status of the message shown under the field; DEFAULT while none is shown. */
    var status: Status = Status.DEFAULT
        private set

    init {
        orientation = VERTICAL
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint))
        labelView.text = a.getText(0)
        a.recycle()
        editText.hint = labelView.text
        labelView.visibility = View.INVISIBLE
        messageView.visibility = View.GONE
        addView(labelView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(messageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    val text: Editable?
        get() = editText.text

    fun setText(value: CharSequence?) {
        editText.setText(value)
        if (!value.isNullOrEmpty()) labelView.visibility = View.VISIBLE
    }

    var imeOptions: Int
        get() = editText.imeOptions
        set(value) {
            editText.imeOptions = value
        }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener?) {
        editText.setOnEditorActionListener(listener)
    }

    /** Runs [action] when the keyboard's done key is pressed. */
    fun setOnActionListener(action: () -> Unit) {
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                action()
                true
            } else {
                false
            }
        }
    }

    /** [listener] gets the whole text after every change. */
    fun onTextChanged(listener: (String) -> Unit) {
        editText.addTextChangedListener(TextWatcherAdapter { listener(it?.toString().orEmpty()) })
    }

    override fun setOnFocusChangeListener(listener: OnFocusChangeListener?) {
        editText.onFocusChangeListener = listener
    }

    /** Shows [message] under the field in the colour of [status]; a null or empty message clears it. */
    fun setMessage(message: CharSequence?, status: Status) {
        if (message.isNullOrEmpty()) {
            clearMessage()
            return
        }
        this.status = status
        messageView.text = message
        messageView.setTextColor(context.getColor(colorOf(status)))
        messageView.visibility = View.VISIBLE
    }

    fun clearMessage() {
        status = Status.DEFAULT
        messageView.text = null
        messageView.visibility = View.GONE
    }

    /** The focused look: the label shows; a given message replaces the current one. */
    @JvmOverloads
    fun showFocused(message: CharSequence? = null, status: Status? = null) {
        if (labelView.visibility != View.VISIBLE) {
            labelView.alpha = 0f
            labelView.visibility = View.VISIBLE
            labelView.animate().alpha(1f).setDuration(LABEL_FADE_MS).start()
        }
        if (message != null) setMessage(message, status ?: this.status)
    }

    /** Back to the resting look: the label hides again when the field is empty. */
    fun showUnfocused() {
        labelView.visibility = if (editText.text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
    }

    fun setEditTextEnabled(enabled: Boolean) {
        editText.isEnabled = enabled
    }

    fun showKeyboard() {
        editText.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun colorOf(status: Status): Int = when (status) {
        Status.DEFAULT -> R.color.colorPrimary
        Status.SUCCESS -> R.color.colorSuccess
        Status.WARNING -> R.color.colorWarning
        Status.ERROR -> R.color.colorError
    }

    /** A TextWatcher that only needs the text after a change. */
    class TextWatcherAdapter(private val afterChanged: (Editable?) -> Unit) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) = afterChanged(s)
    }

    companion object {
        /** How long the label takes to fade in when the field gains focus. */
        const val LABEL_FADE_MS = 150L
    }
}
