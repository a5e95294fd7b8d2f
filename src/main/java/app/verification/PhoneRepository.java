package app.verification;

import com.ralrotec.data.network.data.PhoneResponse;

import io.reactivex.Single;

/**
 * The phone requests of the verify pages: add a phone (the server sends it a code) and verify it with
 * that code. Implemented by phone.PhoneRepositoryImpl.
 */
public interface PhoneRepository {
    Single<PhoneResponse> addPhone(String countryId, String phone);

    Single<PhoneResponse> verifyPhone(String code, String serialNumber);
}
