/*
 * Declares what the referral page can be told: show an error, toggle loading, and show the fetched
 * referral details.
 */
package app.referral2;

import com.ralrotec.data.network.data.ReferralDetails;
import com.ralrotec.ui.error.UserError;

import moxy.MvpView;

public interface ReferralView extends MvpView {
    void showError(UserError userError);

    void showLoading(boolean loading);

    void showReferralDetails(ReferralDetails referralDetails);
}
