/*
 * Formats an EditText as a MM/DD/YYYY date while the user types. Each change strips the text to
 * its digits and rebuilds it with slashes and placeholder letters. It then greys the unfilled tail
 * and moves the cursor after the last digit. With eight digits the text is parsed strictly, and
 * the listener gets either the date or an error kind. The caller must attach textWatcher to the
 * field and set listener.
 */
package com.ralrotec.ui.registration.birthday.view

import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ralrotec.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.min

class DateInputMask(val editText: EditText, val minDate: Date, val maxDate: Date) {
    var listener: OnDateEnteredListener? = null
    val highlightColor = ContextCompat.getColor(editText.context, R.color.new_grey_medium)

    val textWatcher = object : TextWatcher {
        // Set just before setText, so the change that call feeds back into onTextChanged is
        // skipped rather than reformatted again.
        var suppressChange = false
        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (suppressChange) {
                suppressChange = false
                return
            }

            // Edits at a slash position are handled again one character earlier
            if (start == 2 || start == 5) {
                // E.g. a backspace over the slash in "12/DD/YYYY" gives "12DD/YYYY" at start 2.
                // Removing index 1 leaves "1DD/YYYY", so the digit before the slash is deleted
                // too.
                val pos = start - 1
                onTextChanged(s.removeRange(pos, start), pos, before, count)
                return
            }
            val digitsAndSlashes = s.subSequence(0, min(s.length, 10)).toString()
            val digits = digitsAndSlashes.replace("[\\D.]".toRegex(), "")
            val defaultText = "MMDDYYYY"
            // E.g. digits "123" give "123DYYYY", formatted below as "12/3D/YYYY".
            val m = digits + defaultText.substring(digits.length)

            val month = m.substring(0, 2)
            val day = m.substring(2, 4)
            val year = m.substring(4)
            val dateText = "$month/$day/$year"

            suppressChange = true
            var cursorPos = digits.length
            editText.setText(dateText, TextView.BufferType.SPANNABLE)

            // Skips the slashes. Digits 3 put the cursor at 4 in "12/3D/YYYY", digits 5 put it at
            // 7, and digits 2 put it just after the first slash at 3.
            if (cursorPos >= 2) {
                cursorPos += if (cursorPos < 4) 1 else 2
            }
            // With all eight digits the greyed range is empty (10 to 10).
            editText.text.setSpan(ForegroundColorSpan(highlightColor), cursorPos, dateText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            val selectionPos = cursorPos
            // Posted so the selection is set after setText and this callback have finished.
            editText.post(CursorPlacer(this@DateInputMask, selectionPos))

            listener?.onDateError(OnDateEnteredListener.ErrorType.NONE)

            if (digits.length == 8) {
                val fmt = SimpleDateFormat("MM/dd/yyyy")
                // Non-lenient, so "02/30/2001" throws ParseException and reports INVALID instead
                // of rolling over into March.
                fmt.isLenient = false
                try {
                    val parsed = fmt.parse(dateText)
                    // Accepted dates run from minDate inclusive to maxDate exclusive. Earlier
                    // dates report INVALID and later ones report LOW.
                    if (parsed.before(minDate)) {
                        listener?.onDateError(OnDateEnteredListener.ErrorType.INVALID)
                    } else if (parsed.before(maxDate)) {
                        // just right!
                        listener?.onDateEntered(parsed)
                    } else {
                        listener?.onDateError(OnDateEnteredListener.ErrorType.LOW)
                    }
                } catch (exception: ParseException) {
                    listener?.onDateError(OnDateEnteredListener.ErrorType.INVALID)
                }
            }
        }
    }

    /**
     * Holds the mask only to reach its editText when run.
     */
    private class CursorPlacer(private val mask: DateInputMask, private val cursorPos: Int) : Runnable {
        override fun run() {
            mask.editText.setSelection(cursorPos)
        }
    }

    interface OnDateEnteredListener {
        enum class ErrorType {
            NONE,
            INVALID,
            LOW
        }

        fun onDateEntered(date: Date)
        fun onDateError(errorType: ErrorType)
    }
}
