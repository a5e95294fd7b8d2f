/*
 * Contract for reading KYC status as a stored snapshot, a one-shot fetch or a stream.
 */
package kyc;

import com.ralrotec.data.network.data.KycStatus;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface KycStatusSource {
    KycStatus getKycStatus();

    Single<KycStatus> getVerificationStatus();

    Observable<KycStatus> observeKycStatus();
}
