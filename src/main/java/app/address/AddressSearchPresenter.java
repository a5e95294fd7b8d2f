/*
 * Acts as the Moxy view state for AddressSearchView. Each of the eight interface methods wraps its
 * arguments in a nested command, lets viewCommands record it, and calls the same method on every
 * view in views. Views that attach later receive the recorded commands through each command's
 * apply(view). Only showError is dropped after delivery; the other seven keep their latest command
 * per method for replay.
 */
package app.address;

import com.google.android.libraries.places.api.model.Place;
import com.ralrotec.ui.error.UserError;
import com.ralrotec.ui.registration.address.model.AddressValidationModel;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Forwards each AddressSearchView call to the attached views through a command: viewCommands.beforeApply first,
 * then the hasNotView() check, then every view, then viewCommands.afterApply.
 */
public class AddressSearchPresenter extends MvpViewState<AddressSearchView> implements AddressSearchView {

    @Override
    public void handleFilteredData(List<Address> filteredData) {

        // Built before the view check because viewCommands.beforeApply must see it even when no
        // view is attached, so a later view still gets the list.
        HandleFilteredDataCommand handleFilteredDataCommand = new HandleFilteredDataCommand(filteredData);
        viewCommands.beforeApply(handleFilteredDataCommand);

        // When hasNotView() is true no view is called and viewCommands.afterApply is skipped; the leading step has
        // already run.
        if (hasNotView()) {
            return;
        }

        // Every attached view receives the same list instance.
        for (AddressSearchView addressSearchView : views) {
            addressSearchView.handleFilteredData(filteredData);
        }
        viewCommands.afterApply(handleFilteredDataCommand);
    }

    public class HandleFilteredDataCommand
            extends ViewCommand<AddressSearchView> {

        /**
         * Only the reference is kept, so apply(view) sees the list as it is when apply(view) runs, not as it was
         * when the command was built.
         */
        public final List<Address> filteredData;

        public HandleFilteredDataCommand(List<Address> filteredData) {
            // Under the handleFilteredData tag with AddToEndSingleStrategy, a second call replaces
            // the queued first one. Calling with list A and then list B before a view attaches
            // replays only B.
            super("handleFilteredData", AddToEndSingleStrategy.class);
            this.filteredData = filteredData;
        }

        /**
         * apply(view) takes an AddressSearchView; any other view throws ClassCastException.
         */
        @Override
        public void apply(AddressSearchView mvpView) {
            mvpView.handleFilteredData(filteredData);
        }
    }

    @Override
    public void handleSelectedAddress(Place address) {

        // The Place is handed to views as is, and the command keeps the same reference for replay.
        HandleSelectedAddressCommand handleSelectedAddressCommand = new HandleSelectedAddressCommand(address);
        viewCommands.beforeApply(handleSelectedAddressCommand);

        if (hasNotView()) {
            return;
        }
        for (AddressSearchView view : this.views) {
            view.handleSelectedAddress(address);
        }
        viewCommands.afterApply(handleSelectedAddressCommand);
    }

    public class HandleSelectedAddressCommand
            extends ViewCommand<AddressSearchView> {

        public final Place address;

        public HandleSelectedAddressCommand(Place address) {
            // The next selected address replaces this command in the queue, so a late view sees
            // only the most recent Place.
            super("handleSelectedAddress", AddToEndSingleStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(AddressSearchView mvpView) {
            // Replay reads the stored field, so it repeats the exact Place from the original call.
            mvpView.handleSelectedAddress(this.address);
        }
    }

    @Override
    public void setStateList(List<PredictionLabel> stateList) {

        // Same record-then-forward flow; the views and the stored command share one reference to
        // the PredictionLabel list.
        SetStateListCommand setStateListCommand = new SetStateListCommand(stateList);
        viewCommands.beforeApply(setStateListCommand);

        if (hasNotView()) {
            return;
        }
        for (AddressSearchView addressSearchView : views) {
            addressSearchView.setStateList(stateList);
        }
        viewCommands.afterApply(setStateListCommand);
    }

    public class SetStateListCommand extends ViewCommand<AddressSearchView> {

        public final List<PredictionLabel> stateList;

        public SetStateListCommand(List<PredictionLabel> stateList) {
            // Only the most recent state list survives for replay under this tag.
            super("setStateList", AddToEndSingleStrategy.class);
            this.stateList = stateList;
        }

        @Override
        public void apply(AddressSearchView mvpView) {
            mvpView.setStateList(this.stateList);
        }
    }

    @Override
    public void showError(UserError error) {

        // ShowErrorCommand uses OneExecutionStateStrategy, so viewCommands.afterApply drops it
        // after views run it, and a view that attaches later does not see an error already shown.
        // If no view is attached, the error stays queued until one attaches.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }
        for (AddressSearchView addressSearchView : views) {
            addressSearchView.showError(error);
        }
        viewCommands.afterApply(showErrorCommand);
    }

    public class ShowErrorCommand extends ViewCommand<AddressSearchView> {

        public final UserError error;

        public ShowErrorCommand(UserError error) {
            // showError passes OneExecutionStateStrategy, while every other command here passes AddToEndSingleStrategy.
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(AddressSearchView mvpView) {
            mvpView.showError(this.error);
        }
    }

    @Override
    public void handleValidationState(AddressValidationModel validationModel) {

        // The validation model is forwarded unchanged, and the command stores it for replay to
        // later views.
        HandleValidationStateCommand handleValidationStateCommand = new HandleValidationStateCommand(validationModel);
        viewCommands.beforeApply(handleValidationStateCommand);

        if (hasNotView()) {
            return;
        }
        for (AddressSearchView addressSearchView : views) {
            addressSearchView.handleValidationState(validationModel);
        }
        viewCommands.afterApply(handleValidationStateCommand);
    }

    public class HandleValidationStateCommand extends ViewCommand<AddressSearchView> {

        public final AddressValidationModel validationModel;

        public HandleValidationStateCommand(AddressValidationModel validationModel) {
            // Keeps only the newest validation model queued for this tag.
            super("handleValidationState", AddToEndSingleStrategy.class);
            this.validationModel = validationModel;
        }

        @Override
        public void apply(AddressSearchView mvpView) {
            mvpView.handleValidationState(this.validationModel);
        }
    }

    @Override
    public void showLoadingIndicator(boolean visible) {

        // Loading state is recorded like the other calls, so a view that attaches mid-load is told
        // whether the indicator is visible.
        ShowLoadingIndicatorCommand showLoadingIndicatorCommand = new ShowLoadingIndicatorCommand(visible);
        viewCommands.beforeApply(showLoadingIndicatorCommand);

        if (hasNotView()) {
            return;
        }
        for (AddressSearchView addressSearchView : views) {
            addressSearchView.showLoadingIndicator(visible);
        }
        viewCommands.afterApply(showLoadingIndicatorCommand);
    }

    public class ShowLoadingIndicatorCommand extends ViewCommand<AddressSearchView> {

        public final boolean visible;

        public ShowLoadingIndicatorCommand(boolean visible) {
            // showLoadingIndicator(true) followed by showLoadingIndicator(false) before attach
            // leaves only false to replay.
            super("showLoadingIndicator", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(AddressSearchView mvpView) {
            mvpView.showLoadingIndicator(this.visible);
        }
    }

    @Override
    public void setSubTitle(String subTitle) {

        // The subtitle String goes to each view unchanged, including null, since nothing here
        // checks it.
        SetSubTitleCommand setSubTitleCommand = new SetSubTitleCommand(subTitle);
        viewCommands.beforeApply(setSubTitleCommand);

        if (hasNotView()) {
            return;
        }
        for (AddressSearchView addressSearchView : views) {
            addressSearchView.setSubTitle(subTitle);
        }
        viewCommands.afterApply(setSubTitleCommand);
    }

    public class SetSubTitleCommand extends ViewCommand<AddressSearchView> {

        public final String subTitle;

        public SetSubTitleCommand(String subTitle) {
            super("setSubTitle", AddToEndSingleStrategy.class);
            this.subTitle = subTitle;
        }

        @Override
        public void apply(AddressSearchView mvpView) {
            mvpView.setSubTitle(this.subTitle);
        }
    }

    @Override
    public void setTitle(int title) {

        // The int title is passed through as is; this class does not interpret it.
        SetTitleCommand setTitleCommand = new SetTitleCommand(title);
        viewCommands.beforeApply(setTitleCommand);

        if (hasNotView()) {
            return;
        }
        for (AddressSearchView addressSearchView : views) {
            addressSearchView.setTitle(title);
        }
        viewCommands.afterApply(setTitleCommand);
    }

    public class SetTitleCommand extends ViewCommand<AddressSearchView> {

        public final int title;

        public SetTitleCommand(int title) {
            // setTitle(1) followed by setTitle(2) with no view attached replays only setTitle(2)
            // to the next view.
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(AddressSearchView mvpView) {
            mvpView.setTitle(this.title);
        }
    }
}
