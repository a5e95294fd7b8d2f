@file:JvmName("CoreDialogViews")

package com.ralrotec.ui.utils

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

// The names the money screens' dialogs (bank account deletion, funding completed, withdrawal
// initiated) set up the core dialog layout by; each hands on to CoreDialogLayout's helpers.

/** The header line's colour and the icon of [type]. */
fun applyDialogType(type: DialogType?, line: View, iconImageView: ImageView) = bindDialogType(type, line, iconImageView)

fun bindHeader(type: DialogType?, line: View, iconImageView: ImageView) = bindDialogType(type, line, iconImageView)

fun setHeader(type: DialogType?, line: View, iconImageView: ImageView) = bindDialogType(type, line, iconImageView)

/** The title's text appearance; gone while it has no text. */
fun setUpTitle(titleView: TextView) = setTitleStyle(titleView)

fun TextView.styleTitle() = setTitleStyle(this)

fun TextView.setTitle() = setTitleStyle(this)

/** The description text; gone when blank. */
fun setUpDescription(descriptionView: TextView, text: String?) = descriptionView.setOptionalText(text)

fun TextView.setDescription(text: String?) = setOptionalText(text)

/** A dialog button with [text] that runs [action] when tapped. */
fun setUpButton(button: TextView, text: String, action: (View) -> Unit) = button.setClickableText(text, action)

fun TextView.setPrimaryButton(text: String, action: (View) -> Unit) = setClickableText(text, action)

fun TextView.setButton(text: String, action: (View) -> Unit) = setClickableText(text, action)

/** A dialog with no second action: its secondary button is not shown. */
fun TextView.styleSecondaryButton() = setViewGone()

/** The core dialog layout (title, description, two buttons) in a transparent window. */
fun DialogFragment.createDialogView(inflater: LayoutInflater, container: ViewGroup?): View =
    inflateDialogLayout(inflater, container)

/** The app's bottom sheet theme; call from onCreate. */
fun BottomSheetDialogFragment.setupLayout() = setDialogTheme()

/** Opens the user's mail app, or runs [onFailure] when there is none. */
fun Activity.openMailApp(onFailure: () -> Unit) = openEmailApp(this, onFailure)
