/*
 * Contract for sending a phone for verification and getting the response back as a Single.
 */
package app.phone2;

import com.ralrotec.data.network.data.Phone;
import com.ralrotec.data.network.data.PhoneResponse;

import io.reactivex.Single;

public interface PhoneVerifier {
    Single<PhoneResponse> verifyPhone(Phone phone);
}
