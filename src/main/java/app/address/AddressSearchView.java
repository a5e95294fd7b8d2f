/*
 * Moxy view contract for the address search screen, covering loading and errors, the filtered
 * Address list, the selected Place, the PredictionLabel state list, the validation model, and the
 * title and subtitle. AddressSearchPresenter records and forwards these calls.
 */
package app.address;

import com.google.android.libraries.places.api.model.Place;
import com.ralrotec.ui.error.UserError;
import com.ralrotec.ui.registration.address.model.AddressValidationModel;

import java.util.List;

import moxy.MvpView;

public interface AddressSearchView extends MvpView {

    void showError(UserError error);

    void showLoadingIndicator(boolean visible);

    void handleFilteredData(List<Address> filteredData);

    void handleValidationState(AddressValidationModel validationModel);

    void handleSelectedAddress(Place address);

    void setStateList(List<PredictionLabel> stateList);

    void setTitle(int title);

    void setSubTitle(String subTitle);
}
