/*
 * Adds a mask string to a PIN entry field so that fixed gaps can sit between digit slots. The
 * constructor reads the mask and gap width from attributes and sets the digit count to the mask
 * length minus its separator characters. onSizeChanged then builds one underline rectangle and one
 * text baseline per digit, widening the step at each separator. onDraw draws typed characters, the
 * hint and the lines into those slots. Without a mask, sizing is left to the parent.
 */
package com.ralrotec.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.alimuzaffar.lib.pin.PinEntryEditText
import com.ralrotec.R

class MaskedPinEntryEditText(context: Context, attrs: AttributeSet?) : PinEntryEditText(context, attrs) {

    /**
     * Number of separator characters in the mask; it is subtracted from the mask length to get the
     * digit count and multiplied by maskSpacing when sizing.
     */
    private var maskCount: Int = 0
    private var mask: String? = null
    private var maskSpacing: Int = 0
    /**
     * Mask characters equal to this one are gaps, not digit slots.
     */
    private var maskChar: Char = 32.toChar()

    init {
        mMask = null
        mMaskChars = null
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.MaskedPinEntryEditText)
            // Indices 0 and 1 are positions in the MaskedPinEntryEditText styleable array; a
            // missing spacing attribute gives 0, so separators then add no width.
            mask = a.getString(0)
            maskSpacing = a.getDimensionPixelSize(1, 0)
            a.recycle()
        }

        // Separator characters in the mask don't take a digit slot
        mask?.forEach { if (it == maskChar) maskCount++ }
        mask?.let {
            // For example, a 7-character mask with 1 separator gives 6 digit slots and a max
            // length of 6. With no mask, the parent's mNumChars is kept.
            mNumChars = (it.length - maskCount).toFloat()
            setMaxLength(mNumChars.toInt())
        }
    }
    override fun onDraw(canvas: Canvas) {
        val text = text
        val textStr = text?.toString() ?: ""
        val n = textStr.length

        // Width of each typed character, used to centre it in its slot.
        val textWidthsi = FloatArray(n)
        paint.getTextWidths(textStr, 0, n, textWidthsi)

        // The hint is centred as a whole, so its character widths are summed.
        var hintWidth = 0f
        mSingleCharHint?.let {
            val hintCharWidths = FloatArray(it.length)
            paint.getTextWidths(it, hintCharWidths)
            hintCharWidths.forEach { width -> hintWidth += width }
        }

        // Iterates digit slots, not mask characters, so index i matches the mLineCoords and
        // mCharBottom entries built in onSizeChanged.
        for (i in 0 until mNumChars.toInt()) {
            val text = this.text
            val str = text?.toString()

            if (str != null) {
                val startX = mLineCoords[i].left + mCharSize / 2f

                if (n > i) {
                    // When animating, only the most recently typed character uses mLastCharPaint.
                    if (mAnimate && i == n - 1) {
                        canvas.drawText(str, i, i + 1, startX - textWidthsi[i] / 2f, mCharBottom[i], mLastCharPaint)
                    } else {
                        canvas.drawText(str, i, i + 1, startX - textWidthsi[i] / 2f, mCharBottom[i], mCharPaint)
                    }
                } else {
                    mSingleCharHint?.let {
                        canvas.drawText(it, startX - hintWidth / 2f, mCharBottom[i], mSingleCharPaint)
                    }
                }
            }

            // Underlines are drawn only when there is no pin background; before each line, whether
            // the slot is filled (i < n) is passed on.
            if (mPinBackground == null) {
                updateColorForLines(i < n)
                canvas.drawLine(mLineCoords[i].left, mLineCoords[i].top, mLineCoords[i].right, mLineCoords[i].bottom, mLinesPaint)
            }
        }
    }
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if(mask != null) {
            // Copies the text and hint colours into the three paints that onDraw uses.
            mOriginalTextColors = textColors
            mOriginalTextColors?.let {
                mLastCharPaint.color = it.defaultColor
                mCharPaint.color = it.defaultColor
                mSingleCharPaint.color = currentHintTextColor
            }

            // Each separator removes maskSpacing pixels from the width shared by the digit slots.
            val availableWidth = width - paddingEnd - paddingStart - maskSpacing * maskCount

            // With a negative mSpace, each gap is as wide as a character, so n slots take 2n-1
            // units: 330px over 6 digits gives 30. Otherwise the fixed gaps come off first: (330 -
            // 5*10)/6 is about 46.7.
            mCharSize = if (mSpace < 0) {
                availableWidth / (2f * mNumChars - 1)
            } else {
                (availableWidth - (mNumChars - 1) * mSpace) / mNumChars
            }

            mLineCoords = arrayOfNulls(mNumChars.toInt())
            mCharBottom = FloatArray(mNumChars.toInt())

            val bottom = height - paddingBottom
            var left = paddingStart
            var direction = 1

            // In RTL, layout starts at the right edge and steps leftwards.
            if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                direction = -1
                left = (width - paddingStart - mCharSize).toInt()
            }

            mask?.let { mask ->
                var j = 0
                // Walks every mask character; j counts only digit slots, so separators advance the
                // position without using a slot.
                for (i in 0 until mask.length) {
                    if (mask[i] == maskChar) {
                        left += direction * maskSpacing
                    } else {

                        // The rectangle's top equals its bottom, so it is a horizontal underline
                        // at the bottom padding edge.
                        mLineCoords[j] = RectF(left.toFloat(), bottom.toFloat(), left + mCharSize, bottom.toFloat())

                        if (mSpace < 0) {
                            // The step is truncated to an int each time, so rounding can
                            // accumulate across slots.
                            left += (direction * mCharSize * 2f).toInt()
                        } else {
                            left += (mCharSize + mSpace).toInt() * direction
                        }

                        // The text baseline sits mTextBottomPadding above its underline.
                        mCharBottom[j] = mLineCoords[j].bottom - mTextBottomPadding
                        j++
                    }
                }
            }
        } else {
            super.onSizeChanged(w, h, oldw, oldh)
        }
    }
}
