/*
 * Runs the name-entry step of registration. handleAction validates the typed first or last name
 * into store.model and pushes events onto store.relay. The relay subscription set up in init sends
 * every event to handleValidationState, which shows or hides field errors and enables the button
 * on the view. View updates therefore go through the relay and are never called directly from
 * handleAction. onLastNameFocusLost replays the stored last-name result, and onNameSaved moves on
 * to the phone step.
 */
package com.ralrotec.ui.registration.name.presentation

import com.ralrotec.ui.base.BasePresenter
import com.ralrotec.ui.registration.name.RegistrationNameScreen
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import errors.ExceptionMapper
import registration.name.NameField
import registration.name.RegistrationNameValidationModel
import registration.name.RegistrationNameValidationModel.ValidationField
import app.profile.name.NameFormView
import app.navigation.RouterFactory
import resources.ResourceProvider
import store.RegistrationNameStore
import app.ui.support.ValidationResult
import com.ralrotec.ui.registration.name.domain.RegistrationNameInteractor
import com.ralrotec.ui.registration.phone.RegistrationPhoneScreen
import io.reactivex.Observable
import registration.name.RegistrationNameModel

/**
 * Built by assisted injection: only the screen comes through Factory.create, and every other
 * dependency comes from the graph.
 */
class RegistrationNamePresenter @AssistedInject constructor(
        val store: RegistrationNameStore,
        private val resourceProvider: ResourceProvider,
        @JvmField val errorProcessor: ExceptionMapper,
        @Assisted screen: RegistrationNameScreen,
        routerFactory: RouterFactory,
        val interactor: RegistrationNameInteractor
) :
        BasePresenter
        <NameFormView>(routerFactory) {

    init {

        // Subscribes before any action can arrive, so the first relay event already reaches
        // handleValidationState; the store is then passed to addDisposable.
        store.relay.observeBy(onNext = this::handleValidationState)
        addDisposable(store)
        // The subtitle follows the screen's forcedToStep flag.
        targetView.showSubTitle(screen.isForcedToStep)
    }

    @AssistedFactory
    interface Factory {
        fun create(screen: RegistrationNameScreen): RegistrationNamePresenter
    }

    // Saves the real validation result in the model but always emits Valid for the edited field,
    // so its error stays hidden while typing. The saved result is only shown later, by
    // onLastNameFocusLost. The button state is then worked out again from the model.
    fun handleAction(action: NameField) {
        when (action) {
            is NameField.FirstNameField -> {

                val newFirstName = action.firstName

                // Only the edited name and its state change; the other field keeps its values.
                store.model = store.model.copy(
                        firstName = newFirstName,
                        firstNameState = store.validate(newFirstName)
                )

                store.relay.accept(
                        RegistrationNameValidationModel(
                                ValidationField.FirstNameValidation(
                                        ValidationResult.Valid
                                )
                        )
                )
            }
            is NameField.LastNameField -> {

                val newLastName = action.lastName

                store.model = store.model.copy(
                        lastName = newLastName,
                        lastNameState = store.validate(newLastName)
                )

                store.relay.accept(
                        RegistrationNameValidationModel(
                                ValidationField.LastNameValidation(
                                        ValidationResult.Valid
                                )
                        )
                )
            }
        }

        //Button state
        val updatedmodel = store.model
        // Only Valid counts. If the first name is Valid and the last is Error or
        // EmailStateDefault, the button is disabled; only when both are Valid is it enabled.
        val isButtonEnabled = updatedmodel.firstNameState is ValidationResult.Valid
                && updatedmodel.lastNameState is ValidationResult.Valid

        // Sent after every action, whichever field changed.
        store.relay.accept(
                RegistrationNameValidationModel(
                        ValidationField.ButtonValidation(isButtonEnabled)
                )
        )
    }

    private fun handleValidationState(model: RegistrationNameValidationModel) {
            // Each event carries exactly one field kind, so one branch runs per event.
            when (val field = model.validationField) {
                is ValidationField.FirstNameValidation -> {
                    // EmailStateDefault and Valid both clear the message; only Error shows text.
                    when (val errorState = field.validationResult) {
                        is ValidationResult.EmailStateDefault -> {
                            targetView.hideFirstNameError()
                        }
                        is ValidationResult.Valid -> {
                            targetView.hideFirstNameError()
                        }
                        is ValidationResult.Error -> {
                            // The message is looked up by the resource id carried in the Error
                            // state.
                            targetView.showFirstNameError(
                                    resourceProvider.getString(
                                            errorState.errorResId
                                    )
                            )
                        }
                    }
                }
                is ValidationField.LastNameValidation -> {
                    when (val errorState = field.validationResult) {
                        is ValidationResult.EmailStateDefault -> {
                            targetView.hideLastNameError()
                        }
                        is ValidationResult.Valid -> {
                            targetView.hideLastNameError()
                        }
                        is ValidationResult.Error -> {
                            targetView.showLastNameError(
                                    resourceProvider.getString(errorState.errorResId)
                            )
                        }
                    }
                }
                is ValidationField.ButtonValidation -> targetView.setButtonEnabled(field.isEnabled)
            }
    }

    /** The names were saved: registration goes on with the phone number. */
    fun onNameSaved() {
        // The phone step is opened with forcedToStep false; nothing happens if router is null.
        router?.open(RegistrationPhoneScreen(false))
    }

    /** The last-name field lost focus: its stored validation result is shown. */
    fun onLastNameFocusLost() {
        // Unlike handleAction, this emits the stored result, so an Error saved while typing now
        // shows its message.
        store.relay.accept(RegistrationNameValidationModel(ValidationField.LastNameValidation(store.model.lastNameState)))
    }

    // Alias for the base presenter's view, which every view update here goes through.
    private val targetView get() = view

    /** The router under the getter name the Java click handler calls (ClickHandler kind 9). */
    fun getRouter() = router
    private val RegistrationNameScreen.isForcedToStep get() = forcedToStep
    // Delegates to the base presenter's consumeBy with only an onNext handler.
    private fun <T : Any> Observable<T>.observeBy(onNext: (T) -> Unit) = consumeBy(onNext = onNext)
    // Builds a new model; each argument defaults to the current value, so callers pass only what
    // changes.
    private fun RegistrationNameModel.copy(
            firstName: String = this.firstName, lastName: String = this.lastName,
            firstNameState: ValidationResult = this.firstNameState, lastNameState: ValidationResult = this.lastNameState
    ) = RegistrationNameModel(firstName, lastName, firstNameState, lastNameState)
}
