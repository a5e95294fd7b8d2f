/*
 * Drives the registration address form: it passes the interactor's validation, suggestion and
 * place-selection streams to the view and writes each field edit into the interactor's form state.
 * An edit stores the field's real validation result in the form state but pushes Valid into
 * validationModels, so an error reaches the view only when validateField later replays the stored
 * result. Every edit and region change ends with publishValidation. The screen type picks the
 * subtitle and title at construction, and the extensions at the end give AddressModel a copy with
 * per-field defaults.
 */
package com.ralrotec.ui.registration.address.presentation

import app.address.AddressSearchView
import app.address.PredictionLabel
import address.input.AddressEntry
import com.ralrotec.R
import com.ralrotec.ui.base.BasePresenter
import com.ralrotec.ui.registration.address.RegistrationAddressScreen
import com.ralrotec.ui.registration.address.model.AddressValidationModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import errors.ExceptionMapper
import app.featureflag.FeatureFlagProvider as FeatureFlagConfigService
import address.input.AddressModel
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import result.Result2
import util.toApplicationException
import app.navigation.RouterFactory
import registration.address.RegistrationAddressViewModel
import resources.ResourceProvider
import app.shared.SharedHelpers
import app.ui.support.ValidationResult

class RegistrationAddressPresenter @AssistedInject constructor(
    val interactor: RegistrationAddressViewModel,
    @JvmField val errorProcessor: ExceptionMapper,
    @Assisted val screen: RegistrationAddressScreen,
    private val featureFlagConfigService: FeatureFlagConfigService,
    resourceProvider: ResourceProvider,
    routerFactory: RouterFactory
) : BasePresenter<AddressSearchView>(routerFactory) {

  /**
   * The streams are connected as soon as the presenter is built: validation models go to
   * handleValidationState, and suggestion and place-selection results go through subscribeAsync.
   */
  init {
    interactor.validationModels.consumeBy { view.handleValidationState(it) }
    interactor.suggestions.subscribeAsync(onNext = { view.handleFilteredData(it) })
    interactor.placeSelections.subscribeAsync(onNext = { view.handleSelectedAddress(it) })
    removeDisposable(interactor)

    view.setStateList(interactor.states)

    // Submit shows one of two fixed descriptions chosen by forcedToStep; Resubmit shows the
    // screen's own message, or an empty subtitle when that is null, and also replaces the title.
    when (screen) {
      is RegistrationAddressScreen.Submit -> {
        val description = if (screen.forcedToStep) {
          resourceProvider.getString(R.string.registration_address_description_forced_to_step)
        } else {
          resourceProvider.getString(R.string.registration_address_description)
        }

        view.setSubTitle(description)
      }

      is RegistrationAddressScreen.Resubmit -> {
        view.setSubTitle(screen.message.orEmpty())
        view.setTitle(R.string.update_your_address)
      }
    }
  }

  /**
   * Runs back navigation, reached through onBackClicked: nothing happens unless the screen is a
   * Submit that allows going back and a router is present, and then handleBack receives the
   * screen's forcedToStep flag.
   */
  fun updateSubmitButton() {
    if (screen is RegistrationAddressScreen.Submit && screen.canGoBack) {
      router?.let {
        val isForced = when (screen) {
          is RegistrationAddressScreen.Submit -> screen.forcedToStep
          is RegistrationAddressScreen.Resubmit -> screen.forcedToStep
        }
        SharedHelpers.handleBack(it, isForced)
      }
    }
  }

  /**
   * Each branch copies the form state with the new value and its computed result, then pushes
   * Valid for that field so an error shown earlier clears while typing.
   */
  fun onAddressEvent(event: AddressEntry) {
    when (event) {
      is AddressEntry.Address -> {
        // The street entry also carries a country code, which is stored with it.
        interactor.formState =
            interactor.formState.copy(
                street = event.address,
                countryCode = event.countryCode,
                streetState = interactor.validateRequired(event.address)
            )

        interactor.validationModels.accept(
            AddressValidationModel(AddressValidationModel.ValidationState.Address(
                ValidationResult.Valid)))
      }
      is AddressEntry.Flat -> {
        // The flat has no validation result of its own, so only its value is stored.
        interactor.formState = interactor.formState.copy(flat = event.flat)

        interactor.validationModels.accept(
            AddressValidationModel(AddressValidationModel.ValidationState.Flat(
                ValidationResult.Valid)))
      }
      is AddressEntry.PostalCode -> {
        val code = event.postalCode
        // Only the length is checked: "1234" or "123456" store Error with the generic message,
        // while "12345" stores Valid.
        interactor.formState = interactor.formState.copy(
            postalCode = code,
            postalCodeState = if (code.length == 5) ValidationResult.Valid else ValidationResult
                .Error(R.string.registration_validation_generic_error))

        interactor.validationModels.accept(
            AddressValidationModel(AddressValidationModel.ValidationState.PostalCode(
                ValidationResult.Valid)))
      }
      is AddressEntry.City -> {
        interactor.formState = interactor.formState.copy(
            city = event.city,
            cityState = interactor.validateRequired(event.city))

        interactor.validationModels.accept(
            AddressValidationModel(AddressValidationModel.ValidationState.City(
                ValidationResult.Valid)))
      }
    }

    interactor.publishValidation()
  }

  // Region handling
  fun onPlaceChanged(label: PredictionLabel?) {
    // Replaces only the region label, and a null label clears it; the form is then republished as
    // after a field edit.
    interactor.formState = interactor.formState.copy(state = label)
    interactor.publishValidation()
  }

  /**
   * Replays the result that onAddressEvent stored for one field, for example on focus loss; FLAT
   * falls into the empty branch because it has no stored result, and a field never edited sends
   * whatever the initial form state holds.
   */
  fun validateField(field: AddressValidationModel.Field) {
    when (field) {
      AddressValidationModel.Field.ADDRESS -> interactor.validationModels.accept(
          AddressValidationModel(AddressValidationModel.ValidationState.Address(
              interactor.formState.streetState)))
      AddressValidationModel.Field.CITY -> interactor.validationModels.accept(
          AddressValidationModel(
              AddressValidationModel.ValidationState.City(interactor.formState.cityState)))
      AddressValidationModel.Field.POSTAL_CODE -> interactor.validationModels.accept(
          AddressValidationModel(AddressValidationModel.ValidationState.PostalCode(
              interactor.formState.postalCodeState)))
      else -> {}
    }
  }

  /** The view's names for the handlers above. */
  fun onAddressFieldChanged(event: AddressEntry) = onAddressEvent(event)

  fun onFieldFocusLost(field: AddressValidationModel.Field) = validateField(field)

  fun onStateSelected(label: PredictionLabel?) = onPlaceChanged(label)

  fun onBackClicked() = updateSubmitButton()

  fun loadStateList() = view.setStateList(interactor.states)

  fun showLoading(show: Boolean) = view.showLoadingIndicator(show)

  /** Resubmit: back handling; Submit: the milestone, then the birthday step. */
  fun onAddressSubmitted() = app.transfer.amount.ActionDispatcher(this, 2).run()

  /**
   * Converts the throwable to an application exception, maps that to a user-facing error and shows
   * it on the view.
   */
  fun onSubmitError(error: Throwable) = view.showError(errorProcessor.toUserError(error.toApplicationException()))

  val navigator get() = router
  val featureToggles get() = featureFlagConfigService

  /**
   * The relays carry Result2 wrappers; only onNext is handed to subscribeWithCallbacks, so every
   * other callback keeps its defaults.
   */
  private fun <T : Any> PublishRelay<Result2<T>>.subscribeAsync(onNext: (T) -> Unit) =
      subscribeWithCallbacks(this, onNext = onNext)

  /**
   * Dagger builds the presenter with the screen given to create, while the other constructor
   * parameters come from injection.
   */
  @AssistedFactory
  interface PresenterFactory {
    fun create(screen: RegistrationAddressScreen): RegistrationAddressPresenter
  }
}

/** The form's state under the names the screen uses. */
var RegistrationAddressViewModel.formState: AddressModel
  get() = state
  set(value) { state = value }
/**
 * A read-only name for the same state that formState reads and writes.
 */
val RegistrationAddressViewModel.address: AddressModel get() = state

/**
 * Every parameter defaults to the current value, so naming one field changes only that field; the
 * arguments go to AddressModel by position, so their order must match its constructor.
 */
fun AddressModel.copy(
    street: String? = this.street, city: String? = this.city, state: PredictionLabel? = this.state,
    postalCode: String? = this.postalCode, countryCode: String? = this.countryCode, flat: String? = this.flat,
    streetState: ValidationResult? = this.streetState, cityState: ValidationResult? = this.cityState,
    postalCodeState: ValidationResult? = this.postalCodeState
) = AddressModel(street, city, state, postalCode, countryCode, flat, streetState, cityState, postalCodeState)
