/*
 * Handles a successful phone response. It logs a milestone analytics event, then, if a navigator
 * is available, opens the SMS verification screen with the country code, the phone, the response
 * id and the presenter screen's forced-to-step value.
 */
package sms.verify;

import app.navigation.Navigator;

import com.ralrotec.R;
import com.ralrotec.data.network.data.PhoneResponse;
import com.ralrotec.ui.smsverify.verify.SmsVerifyScreen;

import io.reactivex.functions.Consumer;

public final class PhoneVerifiedConsumer implements Consumer {
    public final String countryCode;
    public final String phone;
    public final VerifyPhonePresenter presenter;

    public PhoneVerifiedConsumer(VerifyPhonePresenter presenter, String countryCode, String phone) {
        this.presenter = presenter;
        this.countryCode = countryCode;
        this.phone = phone;
    }

    @Override
    public final void accept(Object obj) {
        // The cast requires a PhoneResponse; any other item throws ClassCastException before the
        // event is logged.
        PhoneResponse response = (PhoneResponse) obj;
        this.presenter.getAnalytics().logEvent(R.string.milestones_provided_phone, R.string.milestones_category, null, null);
        Navigator navigator = this.presenter.getNavigator();
        // When the navigator is null, the milestone has already been logged but no screen opens.
        if (navigator != null) {
            navigator.open(new SmsVerifyScreen(this.countryCode, this.phone, response.getId(), this.presenter.screen.getForcedToStep()));
        }
    }
}
