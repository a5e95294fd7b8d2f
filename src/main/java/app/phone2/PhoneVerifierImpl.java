package app.phone2;

import com.ralrotec.data.network.data.Phone;
import com.ralrotec.data.network.data.PhoneResponse;

import app.network.api.PhoneApi;
import hz.s_2;

public final class PhoneVerifierImpl implements PhoneVerifier {

    public final PhoneApi phoneApi;

    public PhoneVerifierImpl(final PhoneApi phoneApi) {

        this.phoneApi = phoneApi;
    }

    @Override
    public s_2<PhoneResponse> verifyPhone(final Phone phone) {
        return s_2.wrap(phoneApi.addPhone(phone));
    }

}
