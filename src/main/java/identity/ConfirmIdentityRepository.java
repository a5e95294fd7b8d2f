/*
 * Builds the confirm-identity call as a lazy single that turns the request into its transfer
 * object and flat-maps it onward.
 */
package identity;

import app.network.api.AuthApi;

import com.ralrotec.data.network.data.ConfirmIdentityRequest;
import com.ralrotec.data.network.data.ConfirmIdentityResponse;

import io.reactivex.Single;

import io.reactivex.internal.operators.single.SingleFlatMap;

import app.inappmessaging.ChainedMapper;

import io.reactivex.internal.operators.single.SingleFromCallable;

public final class ConfirmIdentityRepository implements ConfirmIdentityApi {
    public final AuthApi authApi;

    public ConfirmIdentityRepository(AuthApi authApi) {
        this.authApi = authApi;
    }

    @Override
    public Single<ConfirmIdentityResponse> confirmIdentity(ConfirmIdentityRequest request) {
        ConfirmIdentityCallable confirmIdentityCallable = new ConfirmIdentityCallable(request);
        // SingleFromCallable runs the conversion only on subscription, once per subscriber;
        // nothing happens when this method returns.
        SingleFromCallable single = new SingleFromCallable(confirmIdentityCallable);

        // The converted object is flat-mapped through a ChainedMapper built from this repository
        // and mode 1.
        ChainedMapper chainedMapper = new ChainedMapper(this, 1);
        return new SingleFlatMap(single, chainedMapper);
    }

}
