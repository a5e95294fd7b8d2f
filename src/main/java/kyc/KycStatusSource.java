package kyc;

import com.ralrotec.data.network.data.KycStatus;

import hz.m_2;
import hz.s_2;

/**
 * KYC status, read directly, as a single result, or observed.
 */
public interface KycStatusSource {
    KycStatus getKycStatus();

    s_2<KycStatus> getVerificationStatus();

    m_2<KycStatus> observeKycStatus();
}
