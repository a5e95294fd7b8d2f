package app.referral2;

import a4.h_2;

import com.ralrotec.data.network.data.ReferralDetails;
import com.ralrotec.ui.error.UserError;

import java.util.Iterator;
import java.util.List;

import app.inject.g;

import q4.a_2;
import q4.b_2;

// Records each command in the command queue and forwards it to the attached views.
public class ReferralViewImpl extends a_2<ReferralView> implements ReferralView {

    public class ShowErrorCommand extends b_2 {
        public final UserError userError;

        public ShowErrorCommand(UserError userError) {
            // showError passes r4.c_2 while the other two commands pass r4.a_2; b_2 receives it as
            // given.
            super("showError", r4.c_2.class);
            this.userError = userError;
        }

        /**
         * Calls showError with the stored error on the given view, which must be a ReferralView or
         * the cast throws.
         */
        @Override
        public void a(g view) {
            ((ReferralView) view).showError(this.userError);
        }
    }

    public class ShowLoadingCommand extends b_2 {
        public final boolean loading;

        public ShowLoadingCommand(boolean loading) {
            super("showLoading", r4.a_2.class);
            this.loading = loading;
        }

        @Override
        public void a(g view) {
            ((ReferralView) view).showLoading(this.loading);
        }
    }

    public class ShowReferralDetailsCommand extends b_2 {
        public final ReferralDetails referralDetails;

        public ShowReferralDetailsCommand(ReferralDetails referralDetails) {
            super("showReferralDetails", r4.a_2.class);
            this.referralDetails = referralDetails;
        }

        @Override
        public void a(g view) {
            ((ReferralView) view).showReferralDetails(this.referralDetails);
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
