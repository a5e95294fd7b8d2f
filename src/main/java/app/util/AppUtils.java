/*
 * Static helpers read and write registration state in a PreferencesManager, and also provide
 * thread, rounding, dialog and bitmap utilities. The step is saved as its enum name and parsed
 * back in getRegistrationStep, and hasRegistrationStep and shouldShowRegistration both build on
 * that parse.
 */
package app.util;

import app.ui.util.ImageUtils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralrotec.app.data.prefs.PreferenceValue;
import com.ralrotec.app.data.prefs.PreferencesManager;
import com.ralrotec.ui.dialogs.DefaultSimpleDialog;
import com.ralrotec.ui.registration.RegistrationStep;
import com.ralrotec.ui.utils.DialogType;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

public class AppUtils {

    /**
     * True only when the stored name parses to a RegistrationStep, so a stored but unknown name
     * counts as no step.
     */
    public static boolean hasRegistrationStep(PreferencesManager manager) {
        Intrinsics.checkNotNullParameter(manager, "<this>");
        return getRegistrationStep(manager) != null;
    }

    public static boolean isMainThread() {
        return (Looper.getMainLooper().getThread() == Thread.currentThread());
    }

    public static boolean shouldShowRegistration(PreferencesManager manager) {
        Intrinsics.checkNotNullParameter(manager, "<this>");
        // With no step saved, the last clause reduces to the phone check, and the two middle
        // clauses together hold only when the user is authorized. If unauthorized, skipped=true
        // fails the first and skipped=false fails the second.
        return !hasRegistrationStep(manager) && (manager.isUserAuthorized() || !isRegistrationSkipped(manager))
                && (manager.isUserAuthorized() || isRegistrationSkipped(manager))
                && (hasRegistrationStep(manager) || !ImageUtils.isPhoneNotVerified(manager));
    }

    /** The same question as shouldShowRegistration, under the name the card's registration asks it by. */
    public static boolean isRegistered(PreferencesManager manager) {
        return shouldShowRegistration(manager);
    }

    /**
     * The step is stored as name() so getRegistrationStep can read it back with valueOf; a null
     * step deletes the key.
     */
    public static void saveRegistrationStep(PreferencesManager manager, RegistrationStep step) {
        Intrinsics.checkNotNullParameter(manager, "<this>");
        if (step != null) {
            manager.put(step.name(), PreferenceValue.Unsecure.RegistrationStep.INSTANCE);
        } else {
            manager.remove(PreferenceValue.Unsecure.RegistrationStep.INSTANCE);
        }
    }

    /**
     * Out-of-range values clamp, so 3e9 gives Integer.MAX_VALUE. In range, Math.round rounds half
     * up (2.5 gives 3, -2.5 gives -2), and its long result fits in an int.
     */
    public static final int roundToInt(double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        } else if (value > (double)Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        return value < (double)Integer.MIN_VALUE ? Integer.MIN_VALUE : (int) Math.round(value);
    }

    public static void showEmailResentDialog(final Fragment fragment) {
        DefaultSimpleDialog.Companion companion = DefaultSimpleDialog.Companion;
        DialogType type = DialogType.SUCCESS;
        String message = fragment.getString(com.ralrotec.R.string.resend_email_success_message);
        String openMailApp = fragment.getString(com.ralrotec.R.string.open_mail_app);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.resend_email_success_message)");
        Intrinsics.checkNotNullExpressionValue(openMailApp, "getString(R.string.open_mail_app)");
        // Shown through the child fragment manager under a fixed tag, as a success dialog whose
        // action is labelled with the open-mail-app text.
        companion.showInternal(fragment.getChildFragmentManager(), type, message, "TAG_SHOW_VERIFICATION_EMAIL_RESENT", openMailApp, null, null, null, true);
    }

    /**
     * The bitmap takes the view's current width and height, so a view that is not yet measured
     * gives zero sizes, which Bitmap.createBitmap rejects.
     */
    public static Bitmap createViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(canvas);
        Intrinsics.checkNotNullExpressionValue(bitmap, "");
        return bitmap;
    }

    public static final boolean isRegistrationSkipped(PreferencesManager manager) {
        Intrinsics.checkNotNullParameter(manager, "<this>");
        return manager.get(PreferenceValue.Unsecure.SkippedRegistration.INSTANCE);
    }

    public static final RegistrationStep getRegistrationStep(PreferencesManager manager) {
        Intrinsics.checkNotNullParameter(manager, "<this>");
        String preference = manager.get(PreferenceValue.Unsecure.RegistrationStep.INSTANCE);

        RegistrationStep step = null;
        // Null or empty preferences mean no step; a name that no constant matches is logged and
        // also gives null instead of throwing.
        if (!(preference == null || preference.length() == 0)) {
            try {
                step = RegistrationStep.valueOf(preference);
            } catch (IllegalArgumentException e) {
                Timber.e(e, Intrinsics.stringPlus("Failed to get Step for: ", preference), new Object[0]);
            }
        }

        return step;
    }
}
