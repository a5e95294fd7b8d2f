@file:JvmName("BirthdayInputs")

package app.birthday

import android.content.res.Resources
import com.google.android.material.textfield.TextInputEditText
import com.ralrotec.ui.registration.birthday.view.DateInputMask.OnDateEnteredListener

/**
 * The birthday field helpers of BirthdayInputUtilsKt in the forms the Kotlin screens call them (registration birthday
 * page, identity confirmation): the error text of a date check (null for NONE) and the date mask that accepts ages
 * 18 to 119.
 */
fun Resources.errorMessage(errorType: OnDateEnteredListener.ErrorType): String? =
    BirthdayInputUtilsKt.errorMessage(this, errorType)

fun dateErrorMessage(resources: Resources, errorType: OnDateEnteredListener.ErrorType): String? =
    BirthdayInputUtilsKt.errorMessage(resources, errorType)

fun TextInputEditText.setupDateInputMask(listener: OnDateEnteredListener) =
    BirthdayInputUtilsKt.setupDateInputMask(this, listener)

@JvmName("setupDateInputMaskOf")
fun setupDateInputMask(input: TextInputEditText, listener: OnDateEnteredListener) =
    BirthdayInputUtilsKt.setupDateInputMask(input, listener)
