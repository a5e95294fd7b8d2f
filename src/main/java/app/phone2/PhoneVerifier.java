package app.phone2;

import com.ralrotec.data.network.data.Phone;
import com.ralrotec.data.network.data.PhoneResponse;

import hz.s_2;

public interface PhoneVerifier {
    s_2<PhoneResponse> verifyPhone(Phone phone);
}
