/*
 * Contract for confirming identity: a request goes in, and a single emitting the server's response
 * comes out.
 */
package identity;

import com.ralrotec.data.network.data.ConfirmIdentityRequest;
import com.ralrotec.data.network.data.ConfirmIdentityResponse;

import io.reactivex.Single;

public interface ConfirmIdentityApi {
    Single<ConfirmIdentityResponse> confirmIdentity(ConfirmIdentityRequest confirmIdentityRequest);
}
