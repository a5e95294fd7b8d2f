package app.referral;

import com.ralrotec.data.network.data.ReferralDetails;

import hz.s_2;

public interface ReferralService {
    s_2<ReferralDetails> fetchReferralDetails();
}
