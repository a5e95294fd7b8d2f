/*
 * A third kind-switched Runnable with a single target. Its branches cancel a capture listener,
 * hand a pending camera item onward, show a progress bar, run database calls, raise the keyboard
 * on two fund screens, and notify foreground listeners. The target must have the type the chosen
 * branch casts to.
 */
package app.tasks;

import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.core.widget.ContentLoadingProgressBar;

import app.camera.base.CaptureListener;
import app.checks.Intrinsics;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.ralrotec.R;
import com.ralrotec.ui.funds.zalnelor.withdraw.confirm.ConfirmZalneLorWithdrawFragment;
import com.ralrotec.ui.funds.funding.FundsFragment;
import com.ralrotec.utils.ExtensionUtilsKt;

import java.util.Collections;
import java.util.Objects;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SwitchRunnable(Object self, int n) {
        this.kind = n;
        this.target = self;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                CaptureListener listener = (CaptureListener) this.target;
                listener.onCancelled();
                return;
            }
            case 1: {
                androidx.camera.core.j_2 processor = (androidx.camera.core.j_2) this.target;
                // Works under the processor's lock on v: x is cleared, then any pending w is
                // taken.
                synchronized (processor.v) {
                    processor.x = null;
                    androidx.camera.core.o_2 pending = processor.w;
                    if (pending != null) {
                        // w is nulled before f is called, so the same pending item is handed on at
                        // most once.
                        processor.w = null;
                        processor.f(pending);
                    }
                    return;
                }
            }
            case 2: {
                ProgressBar progressBar = (ContentLoadingProgressBar) this.target;
                int i = ContentLoadingProgressBar.c;
                Objects.requireNonNull(progressBar);
                System.currentTimeMillis();
                // Visibility 0 is View.VISIBLE.
                progressBar.setVisibility(0);
                return;
            }
            case 3: {
                ((androidx.room.e_2) this.target).a.a("TRANSACTION SUCCESSFUL", Collections.<Object>emptyList());
                return;
            }
            case 4: {
                androidx.room.f_2 query = (androidx.room.f_2) this.target;
                // Calls the target's a with its stored b and c as the arguments.
                query.a.a(query.b, query.c);
                return;
            }
            case 5: {
                ConfirmZalneLorWithdrawFragment confirmZalneLorWithdrawFragment =
                        (ConfirmZalneLorWithdrawFragment) this.target;
                int defaultFlag = ConfirmZalneLorWithdrawFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(confirmZalneLorWithdrawFragment, "this$0");
                PinEntryEditText pinEntryEditText =
                        (PinEntryEditText) confirmZalneLorWithdrawFragment._$_findCachedViewById(R.id.fragmentConfirmZalneLorWithdrawCodeInput);
                Intrinsics.checkNotNullExpressionValue(pinEntryEditText,
                        "fragmentConfirmZalneLorWithdrawCodeInput");
                // Raises the keyboard on the PIN entry field of the confirm screen.
                ExtensionUtilsKt.showSoftKeyboard(pinEntryEditText);
                return;
            }
            case 6: {
                FundsFragment fundsFragment = (FundsFragment) this.target;
                int zero = FundsFragment.ZERO;
                Intrinsics.checkNotNullParameter(fundsFragment, "this$0");
                EditText editText = (EditText) fundsFragment._$_findCachedViewById(R.id.editAmount);
                Intrinsics.checkNotNullExpressionValue(editText, "editAmount");
                // Raises the keyboard on the amount field.
                ExtensionUtilsKt.showSoftKeyboard(editText);
                return;
            }
            default: {
                // Default branch, taken for kind 7 and above: logs the foreground change and
                // notifies each registered listener.
                com.launchdarkly.sdk.android.o_2 monitor = (com.launchdarkly.sdk.android.o_2) this.target;
                Objects.requireNonNull(monitor);
                com.launchdarkly.sdk.android.w_2.o.a("went foreground");
                for (com.launchdarkly.sdk.android.o_2.a_2 listener : monitor.d) {
                    try {
                        listener.b();
                    } catch (Exception e) {
                        com.launchdarkly.sdk.android.w_2.o.f(e, "Listener threw exception!");
                    }
                }
                return;
            }
        }
    }
}
