package app.referral2;

import a4.h_2;

import com.ralrotec.data.network.data.ReferralDetails;
import com.ralrotec.ui.error.UserError;

import java.util.Iterator;
import java.util.List;

import q4.a_2;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

// Records each command in the command queue and forwards it to the attached views.
public class ReferralViewImpl extends a_2<ReferralView> implements ReferralView {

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
     * The command is queued before the w() check, so it is recorded even when no view is called
     * directly.
     */
    @Override
    public void showError(UserError userError) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(userError);
        h_2 viewCommandQueue = a;
        viewCommandQueue.d(showErrorCommand).b((List) viewCommandQueue.b, showErrorCommand);
        if (w()) {
            return;
        }
        // Calls every view in b directly, then makes the second queue call with the same command
        // object.
        Iterator it = b.iterator();
        while (it.hasNext()) {
            ((ReferralView) it.next()).showError(userError);
        }
        h_2 viewCommandQueue2 = a;
        viewCommandQueue2.d(showErrorCommand).a((List) viewCommandQueue2.b, showErrorCommand);
    }

    /**
     * Same order as showError: queue, w() check, direct calls, second queue call.
     */
    @Override
    public void showLoading(boolean loading) {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(loading);
        h_2 viewCommandQueue = a;
        viewCommandQueue.d(showLoadingCommand).b((List) viewCommandQueue.b, showLoadingCommand);
        if (w()) {
            return;
        }
        Iterator it = b.iterator();
        while (it.hasNext()) {
            ((ReferralView) it.next()).showLoading(loading);
        }
        h_2 viewCommandQueue2 = a;
        viewCommandQueue2.d(showLoadingCommand).a((List) viewCommandQueue2.b, showLoadingCommand);
    }

    /**
     * Same order as showError, with the details passed through unchanged.
     */
    @Override
    public void showReferralDetails(ReferralDetails referralDetails) {
        ShowReferralDetailsCommand showReferralDetailsCommand = new ShowReferralDetailsCommand(referralDetails);
        h_2 viewCommandQueue = a;
        viewCommandQueue.d(showReferralDetailsCommand).b((List) viewCommandQueue.b, showReferralDetailsCommand);
        if (w()) {
            return;
        }
        Iterator it = b.iterator();
        while (it.hasNext()) {
            ((ReferralView) it.next()).showReferralDetails(referralDetails);
        }
        h_2 viewCommandQueue2 = a;
        viewCommandQueue2.d(showReferralDetailsCommand).a((List) viewCommandQueue2.b, showReferralDetailsCommand);
    }
}
