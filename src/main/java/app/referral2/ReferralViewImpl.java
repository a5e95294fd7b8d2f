package app.referral2;

import com.ralrotec.data.network.data.ReferralDetails;
import com.ralrotec.ui.error.UserError;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

// Records each command in the command queue and forwards it to the attached views.
public class ReferralViewImpl extends MvpViewState<ReferralView> implements ReferralView {

    public class ShowErrorCommand extends ViewCommand<ReferralView> {
        public final UserError userError;

        public ShowErrorCommand(UserError userError) {
            // showError passes OneExecutionStateStrategy while the other two commands pass AddToEndSingleStrategy; ViewCommand receives it as
            // given.
            super("showError", OneExecutionStateStrategy.class);
            this.userError = userError;
        }

        /**
         * Calls showError with the stored error on the given view, which must be a ReferralView or
         * apply throws.
         */
        @Override
        public void apply(ReferralView view) {
            view.showError(this.userError);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ReferralView> {
        public final boolean loading;

        public ShowLoadingCommand(boolean loading) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(ReferralView view) {
            view.showLoading(this.loading);
        }
    }

    public class ShowReferralDetailsCommand extends ViewCommand<ReferralView> {
        public final ReferralDetails referralDetails;

        public ShowReferralDetailsCommand(ReferralDetails referralDetails) {
            super("showReferralDetails", AddToEndSingleStrategy.class);
            this.referralDetails = referralDetails;
        }

        @Override
        public void apply(ReferralView view) {
            view.showReferralDetails(this.referralDetails);
        }
    }

    /**
     * The command is queued before the hasNotView() check, so it is recorded even when no view is called
     * directly.
     */
    @Override
    public void showError(UserError userError) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(userError);
        viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }
        // Calls every view in views directly, then makes the second queue call with the same command
        // object.
        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((ReferralView) it.next()).showError(userError);
        }
        viewCommands.afterApply(showErrorCommand);
    }

    /**
     * Same order as showError: queue, hasNotView() check, direct calls, second queue call.
     */
    @Override
    public void showLoading(boolean loading) {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(loading);
        viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((ReferralView) it.next()).showLoading(loading);
        }
        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Same order as showError, with the details passed through unchanged.
     */
    @Override
    public void showReferralDetails(ReferralDetails referralDetails) {
        ShowReferralDetailsCommand showReferralDetailsCommand = new ShowReferralDetailsCommand(referralDetails);
        viewCommands.beforeApply(showReferralDetailsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((ReferralView) it.next()).showReferralDetails(referralDetails);
        }
        viewCommands.afterApply(showReferralDetailsCommand);
    }
}
