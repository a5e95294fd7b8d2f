/*
 * Verifies a phone by passing it straight to the phone API's addPhone call and returning that
 * Single as is, with no mapping or scheduling added.
 */
package app.phone2;

import com.ralrotec.data.network.data.Phone;
import com.ralrotec.data.network.data.PhoneResponse;

import app.network.api.PhoneApi;
import io.reactivex.Single;

public final class PhoneVerifierImpl implements PhoneVerifier {

    public final PhoneApi phoneApi;

    public PhoneVerifierImpl(final PhoneApi phoneApi) {

        this.phoneApi = phoneApi;
    }

    @Override
    public Single<PhoneResponse> verifyPhone(final Phone phone) {
        return phoneApi.addPhone(phone);
    }

}
