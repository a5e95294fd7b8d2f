package identity;

import com.ralrotec.data.network.data.ConfirmIdentityRequest;
import com.ralrotec.data.network.data.ConfirmIdentityResponse;

import hz.s_2;

/**
 * ConfirmIdentityRepository implements this and converts the request to its DTO first.
 */
public interface ConfirmIdentityApi {
    s_2<ConfirmIdentityResponse> confirmIdentity(ConfirmIdentityRequest confirmIdentityRequest);
}
