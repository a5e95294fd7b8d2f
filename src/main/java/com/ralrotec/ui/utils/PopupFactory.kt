/*
 * Shows a small text popup anchored to a view, with a close icon that dismisses it. The popup is
 * 200dp wide and wraps its height. The two gravity enums choose the x and y offsets that are
 * passed to showAsDropDown.
 */
package com.ralrotec.ui.utils

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.ralrotec.R
import com.ralrotec.utils.DensityUtils
import util.dpToPx

object PopupFactory {

    fun showTextPopup(
        anchorView: View,
        text: String,
        horizontalGravity: PopUpWindowHorizontalGravity = PopUpWindowHorizontalGravity.START,
        verticalAlignment: PopUpWindowVerticalGravity = PopUpWindowVerticalGravity.TOP
    ) {
        val inflater = View.inflate(anchorView.context, R.layout.view_popout_window, null)

        inflater.requireViewById<TextView>(R.id.availableTextView).text = text

        val popupWindow = PopupWindow(
            inflater,
            DensityUtils.dpToPx(200f, anchorView.context),
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            val xOffset = when (horizontalGravity) {
                // START lines up the right edges of the popup and the anchor: a 300px-wide anchor
                // with a 200px-wide popup gives an offset of 100. END lines up their left edges.
                PopUpWindowHorizontalGravity.START -> anchorView.width - this.width
                PopUpWindowHorizontalGravity.END -> 0
            }
            val yOffset = when (verticalAlignment) {
                // TOP shifts the popup up by the anchor's height and a further 4dp, plus the
                // window's stored height setting. BOTTOM leaves the popup directly below the
                // anchor.
                PopUpWindowVerticalGravity.TOP -> (-anchorView.height) + height - 4.dpToPx()
                PopUpWindowVerticalGravity.BOTTOM -> 0
            }
            showAsDropDown(anchorView, xOffset, yOffset)
        }

        // The close listener is attached after showing, because it needs the created window in
        // order to dismiss it.
        inflater.requireViewById<ImageView>(R.id.closeImageView).setOnClickListener {
            popupWindow.dismiss()
        }
    }

    enum class PopUpWindowHorizontalGravity {
        START,
        END
    }

    enum class PopUpWindowVerticalGravity {
        TOP,
        BOTTOM
    }
}
