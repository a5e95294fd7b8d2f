/*
 * Handles a successful phone submission. It logs a milestone analytics event, then opens the
 * verify screen. That screen gets the country code and phone captured at construction, the id from
 * the response, and the presenter's forced-to-step flag.
 */
package app.registration.phone;

import com.ralrotec.R;
import com.ralrotec.data.network.data.PhoneResponse;
import com.ralrotec.ui.registration.verify.RegistrationVerifyScreen;

import io.reactivex.functions.Consumer;

import app.navigation.Navigator;

public final class PhoneResponseConsumer implements Consumer {
    public final RegistrationPhonePresenter presenter;
    public final String countryCode;
    public final String phone;

    public PhoneResponseConsumer(RegistrationPhonePresenter presenter, String countryCode, String phone) {
        this.presenter = presenter;
        this.countryCode = countryCode;
        this.phone = phone;
    }

    @Override
    public final void accept(Object obj) {
        // The cast is unchecked, so any value that is not a PhoneResponse throws
        // ClassCastException here.
        PhoneResponse response = (PhoneResponse) obj;
        this.presenter.getAnalyticsModule().logEvent(R.string.milestones_provided_phone, R.string.milestones_category, null, null);
        Navigator router = this.presenter.router;
        // With no router, the event is still logged, but no screen opens.
        if (router != null) {
            router.navigateTo(new RegistrationVerifyScreen(this.countryCode, this.phone, response.getId(), this.presenter.screen.getForcedToStep()), false, null);
        }
    }
}
