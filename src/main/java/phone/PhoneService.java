/*
 * Sends a Phone and emits the server's PhoneResponse once.
 */
package phone;

import com.ralrotec.data.network.data.Phone;
import com.ralrotec.data.network.data.PhoneResponse;

import io.reactivex.Single;

public interface PhoneService {

    Single<PhoneResponse> requestCode(
            Phone phone
    );
}
