/*
 * Holds the form state for the registration address step and turns it into enable or disable
 * events for the submit button. The current AddressModel lives in the mutable state field, and
 * callers update its per-field validation results. publishValidation reads those results and
 * pushes an AddressValidationModel onto validationModels. The constructor creates three
 * PublishRelays, for validation results, address suggestions and place selections. The preferences
 * field is shared with BirthdayNavigation, which writes the saved registration step through it.
 */
package registration.address;

import address.input.AddressModel;

import app.address.Address;
import app.address.AutocompleteClient;
import app.address.PredictionLabel;
import kotlin.collections.CollectionsKt;
import app.rx.ClearableDisposer;
import app.ui.support.ValidationResult;

import com.google.android.libraries.places.api.model.Place;
import com.ralrotec.R;
import com.ralrotec.app.data.prefs.PreferencesManager;
import com.ralrotec.ui.registration.address.model.AddressValidationModel;
import com.jakewharton.rxrelay2.PublishRelay;

import java.util.List;

import kyc.RegistrationStatusMapper;

import result.Result2;

public final class RegistrationAddressViewModel extends ClearableDisposer {
    public final AddressRepository repository;
    /**
     * Fixed list of 59 entries covering U.S. states, the District of Columbia and territories,
     * each a display name paired with its two-letter code. The entries are ordered by code, not by
     * name, so "Alaska" (AK) comes before "Alabama" (AL).
     */
    public final List<PredictionLabel> states = CollectionsKt.listOf(new PredictionLabel[]{new PredictionLabel("Alaska", "AK"), new PredictionLabel("Alabama", "AL"), new PredictionLabel("Arkansas", "AR"), new PredictionLabel("American Samoa", "AS"), new PredictionLabel("Arizona", "AZ"), new PredictionLabel("California", "CA"), new PredictionLabel("Colorado", "CO"), new PredictionLabel("Connecticut", "CT"), new PredictionLabel("District of Columbia", "DC"), new PredictionLabel("Delaware", "DE"), new PredictionLabel("Florida", "FL"), new PredictionLabel("Federal States of Micronesia", "FM"), new PredictionLabel("Georgia", "GA"), new PredictionLabel("Guam", "GU"), new PredictionLabel("Hawaii", "HI"), new PredictionLabel("Iowa", "IA"), new PredictionLabel("Idaho", "ID"), new PredictionLabel("Illinois", "IL"), new PredictionLabel("Indiana", "IN"), new PredictionLabel("Kansas", "KS"), new PredictionLabel("Kentucky", "KY"), new PredictionLabel("Louisiana", "LA"), new PredictionLabel("Massachusetts", "MA"), new PredictionLabel("Maryland", "MD"), new PredictionLabel("Maine", "ME"), new PredictionLabel("Marshall Islands", "MH"), new PredictionLabel("Michigan", "MI"), new PredictionLabel("Minnesota", "MN"), new PredictionLabel("Missouri", "MO"), new PredictionLabel("Northern Mariana Islands", "MP"), new PredictionLabel("Mississippi", "MS"), new PredictionLabel("Montana", "MT"), new PredictionLabel("North Carolina", "NC"), new PredictionLabel("North Dakota", "ND"), new PredictionLabel("Nebraska", "NE"), new PredictionLabel("New Hampshire", "NH"), new PredictionLabel("New Jersey", "NJ"), new PredictionLabel("New Mexico", "NM"), new PredictionLabel("Nevada", "NV"), new PredictionLabel("New York", "NY"), new PredictionLabel("Ohio", "OH"), new PredictionLabel("Oklahoma", "OK"), new PredictionLabel("Oregon", "OR"), new PredictionLabel("Pennsylvania", "PA"), new PredictionLabel("Puerto Rico", "PR"), new PredictionLabel("Palau", "PW"), new PredictionLabel("Rhode Island", "RI"), new PredictionLabel("South Carolina", "SC"), new PredictionLabel("South Dakota", "SD"), new PredictionLabel("Tennessee", "TN"), new PredictionLabel("Texas", "TX"), new PredictionLabel("Utah", "UT"), new PredictionLabel("Virginia", "VA"), new PredictionLabel("Virgin Islands", "VI"), new PredictionLabel("Vermont", "VT"), new PredictionLabel("Washington", "WA"), new PredictionLabel("Wisconsin", "WI"), new PredictionLabel("West Virginia", "WV"), new PredictionLabel("Wyoming", "WY")});
    public final PreferencesManager preferences;
    /**
     * Place lookup results wrapped in Result2; a PublishRelay keeps no last value, so only
     * subscribers present at emission time receive an item.
     */
    public final PublishRelay<Result2<Place>> placeSelections;
    /**
     * publishValidation reads streetState, cityState, postalCodeState and state from whatever
     * instance is stored here when it is called, so update this before publishing.
     */
    public AddressModel state = new AddressModel(null, null, null, null, null, null, null, null, null, 511);
    public final RegistrationStatusMapper scheduler;
    public final PublishRelay<Result2<List<Address>>> suggestions;
    /**
     * Receives one AddressValidationModel per publishValidation call; a subscriber that joins
     * later misses earlier button states, because PublishRelay does not replay.
     */
    public final PublishRelay<AddressValidationModel> validationModels;
    public final AutocompleteClient validator;

    public RegistrationAddressViewModel(RegistrationStatusMapper scheduler, AddressRepository repository, PreferencesManager preferencesManager, AutocompleteClient validator) {
        super(null, 1);
        this.scheduler = scheduler;
        this.repository = repository;
        this.preferences = preferencesManager;
        this.validator = validator;
        // Each relay is created once per view model, so every subscriber to a given instance
        // shares the same stream.
        PublishRelay<AddressValidationModel> validationRelay = PublishRelay.create();
        this.validationModels = validationRelay;
        PublishRelay<Result2<List<Address>>> suggestionRelay = PublishRelay.create();
        this.suggestions = suggestionRelay;
        PublishRelay<Result2<Place>> placeRelay = PublishRelay.create();
        this.placeSelections = placeRelay;
    }

    /**
     * Any non-empty text counts as Valid, including whitespace only: "  " has length 2 and passes.
     * Empty text yields an Error carrying the generic message resource. Null text throws
     * NullPointerException at length().
     */
    public final ValidationResult validateRequired(String text) {
        return text.length() > 0 ? ValidationResult.Valid.INSTANCE : new ValidationResult.Error(R.string.registration_validation_generic_error);
    }

    /**
     * Emits on every call, even when the result matches the previous one, so subscribers must
     * tolerate repeated identical button states.
     */
    public final void publishValidation() {
        PublishRelay<AddressValidationModel> publishRelay = this.validationModels;
        AddressModel currentState = this.state;
        boolean isValid = false;
        // The button is enabled only when street, city and postal code are each Valid and a state
        // has been chosen. A field that is null or in error keeps it disabled.
        if ((currentState.streetState instanceof ValidationResult.Valid) && (currentState.cityState instanceof ValidationResult.Valid) && (currentState.postalCodeState instanceof ValidationResult.Valid) && currentState.state != null) {
            // Example: with street and city Valid, postal code in Error and a state chosen, the
            // condition fails and Button(false) is emitted.
            isValid = true;
        }
        publishRelay.accept(new AddressValidationModel(new AddressValidationModel.ValidationState.Button(isValid)));
    }
}
