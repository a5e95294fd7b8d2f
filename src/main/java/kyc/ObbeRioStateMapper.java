/*
 * Adapts the interactor's mapEventToState to an Rx Function, so a stream of RegistrationState
 * values can be mapped with a flag fixed when the mapper is built.
 */
package kyc;

import io.reactivex.functions.Function;
import com.ralrotec.ui.registration.finish.domain.ObbeRioInteractor;

public final class ObbeRioStateMapper implements Function {
    public final ObbeRioInteractor interactor;
    public final boolean flag;

    public ObbeRioStateMapper(ObbeRioInteractor obbeRioInteractor, boolean z) {
        this.interactor = obbeRioInteractor;
        this.flag = z;
    }

    @Override // Function
    public final Object apply(Object obj) {
        ObbeRioInteractor obbeRioInteractor = this.interactor;
        boolean z = this.flag;
        // Any input that is not a RegistrationState fails here with ClassCastException.
        RegistrationState registrationState = (RegistrationState) obj;
        return obbeRioInteractor.mapEventToState(registrationState, z);
    }
}
