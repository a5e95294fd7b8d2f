package registration.address;

import address.input.AddressModel;

import app.auth.Result2;
import io.reactivex.Completable;

import com.ralrotec.data.network.data.Address;

import kotlin.coroutines.Continuation;

/**
 * Form checks and address loading for registration; fetchAddress hands its Result2 back through
 * the continuation, as a Kotlin suspend call does.
 */
public interface AddressRepository {

    /**
     * Validates address input.
     *
     * @param addressModel an address DTO.
     * @return validation result.
     */
    Completable validateForm(AddressModel addressModel);

    /**
     * Fetches user address.
     *
     * @return Result of execution.
     */
    Object fetchAddress(Continuation<? super Result2<Address>> continuation);
}
