/*
 * Helpers that build and fill the app's standard dialog. A transparent window holds a shared
 * layout, a colored line and icon are chosen by DialogType, and text views hide themselves when
 * they have no text. setUpCoreDialogDismissListener does nothing until the fragment's view exists.
 */
package com.ralrotec.ui.utils

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralrotec.R
import com.ralrotec.utils.resolveColor
import com.ralrotec.utils.setThrottledClick

/**
 * Maps each dialog type to its accent color resource. Both bindDialogType and
 * setDialogTypeBackground use this mapping.
 */
@ColorRes
private fun DialogType.dialogColorRes() = when (this) {
    DialogType.SUCCESS -> R.color.colorSuccess
    DialogType.WARNING -> R.color.colorWarning
    DialogType.ERROR -> R.color.colorError
    DialogType.ASK -> R.color.colorAsk
}

fun View.setViewGone() {
    visibility = View.GONE
}

fun View.hideView() {
    visibility = View.GONE
}

fun DialogFragment.inflateDialogLayout(inflater: LayoutInflater, container: ViewGroup?): View {
    // Runs before inflation. If the dialog or its window does not exist yet, the null checks skip
    // this step.
    makeDialogWindowTransparent()

    // attachToRoot is false, so the returned view is not added to the container here.
    return inflater.inflate(R.layout.layout_standard_dialog, container, false)
}

fun DialogFragment.makeDialogWindowTransparent() {
    dialog?.window?.let {
        it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }
}

fun bindDialogType(
    type: DialogType?,
    line: View,
    iconImageView: ImageView
) {
    // With a null type the line becomes INVISIBLE and keeps its space, while the icon becomes GONE
    // and takes none.
    if (type != null) {
        val backgroundColor = resolveColor(line.context, type.dialogColorRes())
        val iconRes = when (type) {
            DialogType.SUCCESS -> R.drawable.ic_success
            DialogType.WARNING -> R.drawable.ic_warning
            DialogType.ERROR -> R.drawable.ic_error
            DialogType.ASK -> R.drawable.ic_ask
        }

        line.setBackgroundColor(backgroundColor)

        iconImageView.setImageResource(iconRes)

        line.visibility = View.VISIBLE
        iconImageView.visibility = View.VISIBLE
    } else {
        line.visibility = View.INVISIBLE
        iconImageView.visibility = View.GONE
    }
}

fun BottomSheetDialogFragment.setDialogTheme() {
    setStyle(
        DialogFragment.STYLE_NORMAL,
        R.style.AppThemeBottomSheetDialog
    )
}

fun TextView.setClickableText(text: String, action: (View) -> Unit) {
    this.text = text
    setThrottledClick(onClick = action)
    visibility = View.VISIBLE
}

fun DialogFragment.setUpCoreDialogDismissListener() {
    // A tap anywhere on the root view dismisses the dialog. State loss is allowed, so dismissal
    // also works after the host has saved its state.
    view?.setThrottledClick {
        dismissAllowingStateLoss()
    }
}

fun TextView.setOptionalText(text: String?) {
    this.text = text
    // Blank counts as empty: "  " is still set as the text, but the view is GONE.
    visibility = if (!text.isNullOrBlank()) View.VISIBLE else View.GONE
}

fun TextView.setTextOrGone(text: String?) {
    this.text = text
    visibility = if (!text.isNullOrBlank()) View.VISIBLE else View.GONE
}

fun View.setDialogTypeBackground(type: DialogType) {
    // Reads the color straight from the context, unlike bindDialogType, which goes through
    // resolveColor.
    setBackgroundColor(context.getColor(type.dialogColorRes()))
    visibility = View.VISIBLE
}

/** The dialog title's look: the title text appearance, shown only when it has text. */
fun setTitleStyle(titleView: TextView) {
    androidx.core.widget.TextViewCompat.setTextAppearance(titleView, R.style.TextAppearance_Subtitle2)
    // Visibility depends on the text already on the view, so the text must be assigned before this
    // call.
    titleView.visibility = if (titleView.text.isNullOrBlank()) View.GONE else View.VISIBLE
}
