package phone;

import com.ralrotec.data.network.data.Phone;
import com.ralrotec.data.network.data.PhoneResponse;
import com.ralrotec.data.network.data.VerifyPhone;

import app.network.api.PhoneApi;
import app.verification.PhoneRepository;

import io.reactivex.Single;

public final class PhoneRepositoryImpl implements PhoneService, PhoneRepository {

    public final PhoneApi api;

    public PhoneRepositoryImpl(PhoneApi api) {
        this.api = api;
    }

    @Override
    public Single<PhoneResponse> requestCode(Phone phone) {
        return api.addPhone(phone);
    }

    @Override
    public Single<PhoneResponse> addPhone(String countryId, String phone) {
        // Integer.parseInt throws NumberFormatException before any request is made if countryId is
        // null or not a decimal integer.
        return api.addPhone(
                new Phone(Integer.parseInt(countryId), phone)
        );
    }

    @Override
    public Single<PhoneResponse> verifyPhone(String code, String serialNumber) {
        // The serial number is the first API argument; the code travels wrapped in a VerifyPhone
        // body.
        return api.verifyPhone(
                serialNumber,
                new VerifyPhone(code)
        );
    }

    /** The code check of the verify pages: the phone's id is the serial number. */
    public Single<PhoneResponse> verifyCode(String code, String phoneId) {
        return verifyPhone(code, phoneId);
    }

    /** Asks for a new code: the phone is posted again, and the server sends it another code. */
    public Single<PhoneResponse> resendCode(String countryCode, String number) {
        return addPhone(countryCode, number);
    }
}
