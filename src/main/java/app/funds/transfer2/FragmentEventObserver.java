/*
 * One Observer class serves three fragments, chosen by the kind given at construction. Kind 0
 * routes navigation screens for TransferAssetsFragment, 1 shows user errors on
 * LoyaltyProgramDetailsFragment, and any other value opens a warning dialog on
 * VerificationCodeFragment. The target is stored as Object and cast inside each branch, so kind
 * and fragment type must match or onChanged throws ClassCastException. The first two branches
 * expect an Event payload, and the third expects a Triple.
 */
package app.funds.transfer2;

import androidx.lifecycle.Observer;

import com.ralrotec.R;
import com.ralrotec.navigation.Screen;
import com.ralrotec.ui.dialogs.DefaultSimpleDialog;
import com.ralrotec.ui.error.UserError;
import com.ralrotec.ui.funds.transfer.TransferAssetsFragment;
import com.ralrotec.ui.loyalty.about.LoyaltyProgramDetailsFragment;
import com.ralrotec.ui.security.code.VerificationCodeFragment;
import com.ralrotec.ui.utils.DialogType;

import kotlin.Triple;

import app.navigation.RouterFactory;
import app.ui.base.ErrorHandlingFragment;
import app.ui.support.Event;

import kotlinsupport.Intrinsics;

public final class FragmentEventObserver implements Observer {
    /**
     * Picks the branch in onChanged: 0, 1, or anything else as the verification-code case.
     */
    public final int kind;
    public final Object target;

    public FragmentEventObserver(ErrorHandlingFragment fragment, int i) {
        this.kind = i;
        this.target = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        if (i == 0) {
            TransferAssetsFragment transferAssetsFragment = (TransferAssetsFragment) this.target;
            Event event = (Event) obj;
            int defaultValue = TransferAssetsFragment.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(transferAssetsFragment, "this$0");
            // A null screen from the event is ignored without navigating.
            Screen screen = (Screen) event.getContentIfNotHandled();
            if (screen != null) {
                RouterFactory routerFactory = transferAssetsFragment.navigationRouterFactory;
                // The router factory is a field filled in outside this class. If it is still null,
                // Kotlin's uninitialized-property exception is thrown, and the throw null after it
                // is never reached.
                if (routerFactory != null) {
                    routerFactory.createFragmentNavigator(transferAssetsFragment).navigate(screen);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navigationRouterFactory");
                    throw null;
                }
            }
        } else if (i == 1) {
            LoyaltyProgramDetailsFragment loyaltyProgramDetailsFragment = (LoyaltyProgramDetailsFragment) this.target;
            Event event = (Event) obj;
            int defaultFlag = LoyaltyProgramDetailsFragment.defaultFlag;
            Intrinsics.checkNotNullParameter(loyaltyProgramDetailsFragment, "this$0");
            // A null error leaves the fragment untouched; otherwise the fragment's own showError
            // presents it.
            UserError userError = (UserError) event.getContentIfNotHandled();
            if (userError != null) {
                loyaltyProgramDetailsFragment.showError(userError);
            }
        } else {
            VerificationCodeFragment verificationCodeFragment = (VerificationCodeFragment) this.target;
            // The Triple holds the secondary action string first, the message string resource
            // second and the secondary button title resource third. Both resources are resolved
            // through the fragment's getString.
            Triple triple = (Triple) obj;
            int defaultCode = VerificationCodeFragment.DEFAULT_CODE;
            Intrinsics.checkNotNullParameter(verificationCodeFragment, "this$0");
            String secondaryAction = (String) triple.a();
            int messageRes = ((Number) triple.b()).intValue();
            int secondaryTitleRes = ((Number) triple.c()).intValue();
            DefaultSimpleDialog.Companion companion = DefaultSimpleDialog.Companion;
            String message = verificationCodeFragment.getString(messageRes);
            Intrinsics.checkNotNullExpressionValue(message, "getString(messageStringRes)");
            String completeSetupTitle = verificationCodeFragment.getString(R.string.complete_setup);
            Intrinsics.checkNotNullExpressionValue(completeSetupTitle, "getString(R.string.complete_setup)");
            String secondaryTitle = verificationCodeFragment.getString(secondaryTitleRes);
            Intrinsics.checkNotNullExpressionValue(secondaryTitle, "getString(secondaryButtonTitleRes)");
            // The primary button carries the ACTION_GO_BACK action with the complete-setup title.
            // The secondary button carries the action and title taken from the triple, and the
            // dialog is shown as a warning with the fragment as parent.
            DefaultSimpleDialog.Companion.showFromParentWithDefaults$default(companion, verificationCodeFragment, DialogType.WARNING, message, "ACTION_GO_BACK", completeSetupTitle, secondaryAction, secondaryTitle, null, false, 384);
        }
    }
}
