/*
 * Helpers for the birthday date field: one turns a date-entry error type into a user-visible
 * message, and the other attaches an age-bounded date mask to a text field and opens the keyboard.
 */
package app.birthday;

import android.content.res.Resources;

import com.google.android.material.textfield.TextInputEditText;
import com.ralrotec.R;
import com.ralrotec.ui.registration.birthday.view.DateInputMask;
import com.ralrotec.utils.ExtensionUtilsKt;

import java.util.Calendar;
import java.util.Date;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class BirthdayInputUtilsKt {
    public static final String errorMessage(final Resources resources, final DateInputMask.OnDateEnteredListener.ErrorType errorType) {
            switch (errorType) {
                case INVALID:
                    return resources.getString(R.string.registration_birthday_error_invalid);
                case LOW:
                    return resources.getString(R.string.registration_birthday_error_low);
                case NONE:
                    // NONE means there is no error, so callers get null rather than a message.
                    return null;
                default:
                    throw new NoWhenBranchMatchedException();
            }
    }

    public static final void setupDateInputMask(TextInputEditText inputEditText, final DateInputMask.OnDateEnteredListener onDateEnteredListener) {
        // Accepted birth dates lie between 119 and 18 years before today.
        Calendar instance = Calendar.getInstance();
        instance.add(1, -18);
        Date time = instance.getTime();
        Calendar instance2 = Calendar.getInstance();
        instance2.add(1, -119);
        Date time2 = instance2.getTime();
        Intrinsics.checkNotNullExpressionValue(time2, "time");
        Intrinsics.checkNotNullExpressionValue(time, "time");
        // The older bound (119 years back) is passed before the newer one (18 years back).
        DateInputMask dateInputMask = new DateInputMask(inputEditText, time2, time);
        inputEditText.addTextChangedListener(dateInputMask.getTextWatcher());
        // The text is cleared after the watcher is attached, so the watcher sees the reset; the
        // caller's listener is set only afterwards.
        inputEditText.setText("");
        dateInputMask.setListener(onDateEnteredListener);
        ExtensionUtilsKt.showSoftKeyboard(inputEditText);
    }

}
