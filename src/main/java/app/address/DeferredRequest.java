/*
 * Holds one argument and an int key, and builds the matching object only when call() runs.
 * Depending on the key, that object is an address autocomplete request, an OTP setup request, or
 * the result of q6_2.a.
 */
package app.address;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.PlaceTypes;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.ralrotec.data.network.data.otp.InitSetUpOtpRequest;
import com.ralrotec.data.network.data.otp.OtpStatus;
import com.pelleza.internal.q6_2;

import java.util.concurrent.Callable;

/**
 * callable that builds the object selected by the dispatch key from the given argument
 */
public final class DeferredRequest implements Callable {

    // dispatch key
    public final int dispatchKey;

    // argument of the selected branch
    public final Object action;

    public DeferredRequest(Object action, int dispatcher) {
        super();

        dispatchKey = dispatcher;
        this.action = action;
    }

    public final Object call() {
        // The key decides how action is cast, so a key paired with the wrong argument type throws
        // ClassCastException.
        switch (dispatchKey) {
            case 0: {
                CharSequence constraint = (CharSequence) action;

                // A new session token is created on every call, and results are limited to
                // PlaceTypes.ADDRESS. A null action throws NullPointerException at toString.
                return FindAutocompletePredictionsRequest
                        .builder()
                        .setQuery(constraint.toString())
                        .setSessionToken(AutocompleteSessionToken.newInstance())
                        .setTypesFilter(java.util.Collections.singletonList(PlaceTypes.ADDRESS))
                        .build();
            }

            case 1: {
                OtpStatus.Type passedType = (OtpStatus.Type) action;

                return new InitSetUpOtpRequest(
                        passedType,
                        false
                );
            }

            // Every key other than 0 or 1 lands here, so in that case action must be a q6_2.
            default:
                return q6_2.a((q6_2) action);
        }
    }
}
