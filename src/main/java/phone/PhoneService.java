package phone;

import com.ralrotec.data.network.data.Phone;
import com.ralrotec.data.network.data.PhoneResponse;

import hz.s_2;

public interface PhoneService {

    /**
     * In PhoneRepositoryImpl this goes through the same api.addPhone call as
     * PhoneRepository.addPhone.
     */
    s_2<PhoneResponse> requestCode(
            Phone phone
    );
}
