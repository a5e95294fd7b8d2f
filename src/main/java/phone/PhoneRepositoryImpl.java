package phone;

import com.ralrotec.data.network.data.Phone;
import com.ralrotec.data.network.data.VerifyPhone;

import app.network.api.PhoneApi;
import app.verification.PhoneRepository;

import hz.s_2;

public final class PhoneRepositoryImpl implements PhoneService, PhoneRepository {

    public final PhoneApi api;

    public PhoneRepositoryImpl(PhoneApi api) {
        this.api = api;
    }

    @Override
    public s_2 requestCode(Phone phone) {
        return api.addPhone(phone);
    }

    @Override
    public s_2 addPhone(String countryId, String phone) {
        // Integer.parseInt throws NumberFormatException before any request is made if countryId is
        // null or not a decimal integer.
        return api.addPhone(
                new Phone(Integer.parseInt(countryId), phone)
        );
    }

    @Override
    public s_2 verifyPhone(String code, String serialNumber) {
        // The serial number is the first API argument; the code travels wrapped in a VerifyPhone
        // body.
        return api.verifyPhone(
                serialNumber,
                new VerifyPhone(code)
        );
    }
}
