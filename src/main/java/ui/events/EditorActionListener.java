/*
 * An editor-action listener that runs its callback when the keyboard's Done action fires. It
 * consumes that action and ignores every other action.
 */
package ui.events;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ralrotec.ui.custom.VoyagerTextInputLayout;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final Function0 callback;

    public EditorActionListener(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        Function0 callback = this.callback;
        var companion = VoyagerTextInputLayout.Companion;
        Intrinsics.checkNotNullParameter(callback, "$callback");
        // Returning false for other actions leaves them to the default handling, for example a
        // Next action that moves focus.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        // Returns true after the callback runs, so the Done action is treated as handled.
        callback.invoke();
        return true;
    }
}
