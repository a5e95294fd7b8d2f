package app.verification;

import com.ralrotec.data.network.data.PhoneResponse;

import hz.s_2;

/**
 * The phone requests of the verify pages: add a phone (the server sends it a code) and verify it with
 * that code. Implemented by phone.PhoneRepositoryImpl.
 */
public interface PhoneRepository {
    s_2<PhoneResponse> addPhone(String countryId, String phone);

    s_2<PhoneResponse> verifyPhone(String code, String serialNumber);
}
