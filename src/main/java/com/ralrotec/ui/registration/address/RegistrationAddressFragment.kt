/*
 * Drives the address step of registration: it wires an autocomplete street field, apartment, city
 * and postal-code fields and a state spinner to a RegistrationAddressPresenter, and renders what
 * the presenter sends back. Keystrokes and focus losses go to the presenter as AddressEntry values
 * or fields, and validation results return through handleValidationState to show field errors or
 * to enable the confirm button. When the address search flag is on, typing and picking a
 * suggestion pull predictions and place details from the Places client into view-model relays. A
 * chosen place is split by handleSelectedAddress into street, city, state, postal code and
 * country. The confirm button submits the interactor's address on the io scheduler and reports the
 * outcome to the presenter on the main thread.
 */
package com.ralrotec.ui.registration.address

import address.input.AddressEntry
import app.address.Address as AddressPrediction
import app.address.AddressSearchView
import app.address.PredictionLabel
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import com.google.android.libraries.places.api.model.Place
import com.ralrotec.R
import com.ralrotec.app.data.prefs.PreferenceValue
import com.ralrotec.ui.MainScreen
import com.ralrotec.ui.custom.VoyagerTextInputLayout
import com.ralrotec.ui.dialogs.DefaultSimpleDialog
import com.ralrotec.ui.registration.address.model.AddressValidationModel
import com.ralrotec.ui.registration.address.model.AddressValidationModel.ValidationState
import com.ralrotec.ui.registration.address.presentation.address
import com.ralrotec.ui.registration.address.presentation.copy
import com.ralrotec.ui.registration.address.presentation.formState
import registration.address.BirthdayNavigation
import registration.address.RegistrationAddressViewModel
import app.address.AutocompleteClient
import app.address.DeferredRequest
import app.navigation.Navigator
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.ralrotec.navigation.Screen
import com.ralrotec.utils.onTextChanged
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Completable
import rxtasks.TaskSubscriber
import com.ralrotec.ui.registration.address.presentation.AddressAutoCompleteAdapter
import com.ralrotec.ui.registration.address.presentation.RegistrationAddressPresenter
import com.ralrotec.utils.setThrottledClick
import com.ralrotec.utils.addAfterTextChangedListener
import app.databinding.FragmentRegistrationAddressBinding
import app.featureflag.FeatureFlag
import registrationaddress.RegistrationAddressFragmentBase
import app.base.Injectable
import javax.inject.Inject
import placeutils.findByType
import lifecycle.delegates.DelegateRegistry as CompositeLifecyclePlugin
import app.ui.support.ValidationResult
import com.ralrotec.utils.hideKeyboard

class RegistrationAddressFragment :
    RegistrationAddressFragmentBase(),
    AddressSearchView,
    Injectable,
    DefaultSimpleDialog.PrimaryButtonListener {

    /**
     * Holds the inflated view only between onCreateView and onDestroyView; setTitle dereferences
     * it with !!, so it throws if called outside that window.
     */
    var binding: FragmentRegistrationAddressBinding? = null

    @Inject
    lateinit var presenterFactory: RegistrationAddressPresenter.PresenterFactory

    /**
     * Every listener and view callback below reads this, so it must be assigned before the view is
     * created and used.
     */
    lateinit var presenter: RegistrationAddressPresenter

    /**
     * Built only on first access, from the RegistrationAddressScreen stored under the "screen"
     * argument.
     */
    @JvmField val initialPresenter: Lazy<RegistrationAddressPresenter> = lazy {
        presenterFactory.create((arguments?.get("screen") as? RegistrationAddressScreen)!!)
    }

    var addressAdapter: AddressAutoCompleteAdapter? = null
    var stateAdapter: ArrayAdapter<PredictionLabel>? = null

    override fun setTitle(titleResId: Int) {
        binding!!.subtitleText.setText(titleResId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        component.trackScreen(R.string.on_boarding_page_5_page_title, component.getSuperProperties())
        binding = FragmentRegistrationAddressBinding.inflate(
            inflater, container, false)
        return binding!!.root
    }

    override fun installPlugins(plugins: CompositeLifecyclePlugin) {
        super.installPlugins(plugins)
        // The adapter calls addressSelected when a suggestion is picked and filterUpdated when its
        // filter text changes; both are created here so they exist before onViewCreated attaches
        // them to views.
        addressAdapter = AddressAutoCompleteAdapter(requireContext(), ::addressSelected, ::filterUpdated)
        stateAdapter = ArrayAdapter(requireContext(), R.layout.item_dropdown_state, ArrayList())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (arguments?.get("screen") as? RegistrationAddressScreen)?.let {
            // For a Submit screen with canGoBack false, the back icon is tinted transparent, but
            // the click listener below is still registered.
            if (it is RegistrationAddressScreen.Submit && !it.canGoBack) {
                requireView().findViewById<Toolbar>(R.id.toolbar)!!.navigationIcon?.setTint(Color.TRANSPARENT)
            }
        }

        requireView().findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener {
            presenter.onBackClicked()
        }
        requireView().findViewById<AppCompatButton>(R.id.confirmButton)!!.setThrottledClick {
            hideKeyboard()

            val interactor = presenter.interactor
            val isResubmit = presenter.screen is RegistrationAddressScreen.Resubmit
            // The disposable is owned by the presenter. BirthdayNavigation runs as the completion
            // action before observeOn moves results to the main thread, and doFinally hides the
            // loading state after either success or error.
            presenter.addDisposable(
                interactor.repository.submitAddress(interactor.address)
                    .doOnComplete(BirthdayNavigation(isResubmit, interactor))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { presenter.showLoading(true) }
                    .doFinally { presenter.showLoading(false) }
                    .subscribe({ presenter.onAddressSubmitted() }, { presenter.onSubmitError(it) })
            )

            component.trackTap(
                R.string.on_boarding_tapped_continue_button,
                R.string.on_boarding_page_5_page_title,
                null, null
            )
        }

        requireView().findViewById<AutoCompleteTextView>(R.id.addressEditText)!!.apply {
            // Address text is always sent with the country code "US" here, whatever formState
            // holds.
            addAfterTextChangedListener {
                presenter.onAddressFieldChanged(AddressEntry.Address(it, "US"))
            }

            this.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) presenter.onFieldFocusLost(AddressValidationModel.Field.ADDRESS)
            }

            setAdapter(addressAdapter)
        }

        // The apartment, city and postal-code fields share setupField, which maps each field to
        // its AddressEntry type.
        requireView().findViewById<VoyagerTextInputLayout>(R.id.form_apt)!!.setupField(AddressValidationModel.Field.FLAT)
        requireView().findViewById<VoyagerTextInputLayout>(R.id.form_city)!!.setupField(AddressValidationModel.Field.CITY)

        // The listener is set before the adapter, so any selection the adapter triggers reaches
        // the presenter.
        requireView().findViewById<AppCompatSpinner>(R.id.fragmentRegistrationAddressStateSpinner)!!.onItemSelectedListener = stateSelectedListener
        requireView().findViewById<AppCompatSpinner>(R.id.fragmentRegistrationAddressStateSpinner)!!.adapter = stateAdapter

        requireView().findViewById<VoyagerTextInputLayout>(R.id.form_postal_code)!!.setupField(AddressValidationModel.Field.POSTAL_CODE)
    }

    /**
     * Returning true consumes the back press, leaving back navigation to the presenter.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackClicked()
        return true
    }

    override fun setSubTitle(subTitle: String) {
        requireView().findViewById<TextView>(R.id.fragmentRegistrationAddressSubTitle)!!.text = subTitle
    }

    /**
     * Each state targets one view: Flat, City and PostalCode update their field's message, Button
     * toggles the confirm button's enabled flag.
     */
    override fun handleValidationState(model: AddressValidationModel) {
        when (val localValidation = model.validationField) {

            is ValidationState.Address -> {
            }

            is ValidationState.Flat -> {
                requireView().findViewById<VoyagerTextInputLayout>(R.id.form_apt)!!.showValidationResult(localValidation.validationResult)
            }

            is ValidationState.City -> {
                requireView().findViewById<VoyagerTextInputLayout>(R.id.form_city)!!.showValidationResult(localValidation.validationResult)
            }

            is ValidationState.PostalCode -> {
                requireView().findViewById<VoyagerTextInputLayout>(R.id.form_postal_code)!!.showValidationResult(localValidation.validationResult)
            }

            is ValidationState.Button -> {
                requireView().findViewById<AppCompatButton>(R.id.confirmButton)!!.let {
                    it.isEnabled = localValidation.isEnabled
                }
            }

        }
    }

    override fun handleFilteredData(predictionList: List<AddressPrediction>) {
        addressAdapter?.updateResults(predictionList)
    }

    override fun handleSelectedAddress(place: Place) {
        // this happens after the user selects the item in the Adapter from the address search request
        val components = place.addressComponents?.asList()

        // Example: a route of "Main St" and a street_number of "123" give "123 Main St" below.
        val streetName = components?.findByType("route")?.name

        val streetNumber = components?.findByType("street_number")?.name

        val newAddressString = if (streetNumber != null) "$streetNumber $streetName" else "$streetName"

        // The footer is hidden while the text is replaced and the suggestions are cleared, then
        // restored so later searches show it again.
        addressAdapter?.showFooter = false

        requireView().findViewById<AutoCompleteTextView>(R.id.addressEditText)!!.apply {
            setText(newAddressString)
            // this is to re-set the cursor to the end of the text
            setSelection(newAddressString.length)
        }
        // this is to remove the suggestion items from the adapter
        addressAdapter?.updateResults(emptyList())
        addressAdapter?.showFooter = true

        // The first non-null short name among city, locality and administrative_area_level_2 is
        // used; if all are missing, null is passed.
        requireView().findViewById<VoyagerTextInputLayout>(R.id.form_city)!!.setText(
            components?.findByType("city")?.shortName
                ?: components?.findByType("locality")?.shortName
                ?: components?.findByType("administrative_area_level_2")?.shortName
        )

        // building a list of state options from the spinner adapter and checking if they have one that matches what the autofill request finds
        val listOfStates = stateAdapter?.let { adapter -> (0 until adapter.count).map { adapter.getItem(it)!! } }

        val foundState = components?.findByType("administrative_area_level_1")?.shortName ?: ""
        // Matches the state short name against each label's secondaryText, ignoring case; "ca"
        // matches "CA", and no match yields -1.
        val stateIndex = listOfStates?.indexOfFirst { it.secondaryText.equals(foundState, ignoreCase = true) }

        // An index of -1 or null is outside the indices, so the spinner falls back to the
        // placeholder at UNSET_POSITION.
        requireView().findViewById<AppCompatSpinner>(R.id.fragmentRegistrationAddressStateSpinner)!!.setSelection(
            listOfStates?.indices?.takeIf { stateIndex != null && stateIndex in it }?.let { stateIndex } ?: UNSET_POSITION
        )

        requireView().findViewById<VoyagerTextInputLayout>(R.id.form_postal_code)!!.setText(
            components?.findByType("postal_code")?.shortName
        )

        // Without a country component the code is "US", and it is written back into the
        // interactor's formState.
        val newCountryCode = components?.findByType("country")?.shortName ?: "US"

        presenter.interactor.formState = presenter.interactor.address.copy(countryCode = newCountryCode)
    }

    /**
     * The adapter is cleared first, so repeated loads replace the list rather than appending; the
     * placeholder is inserted at UNSET_POSITION, so 50 states become 51 items.
     */
    override fun setStateList(stateList: List<PredictionLabel>) {
        stateAdapter?.clear()
        val newStateList = stateList.toMutableList()
        newStateList.add(UNSET_POSITION, defaultUnselectedStateItem)
        stateAdapter?.addAll(newStateList)
    }

    override fun onResume() {
        super.onResume()
        // The handler comes from the base class, and the state list is requested 200 ms after
        // every resume, so setStateList runs again each time.
        handler.postDelayed(
            {
                presenter.loadStateList()
            },
            200L
        )
    }

    override fun onDestroyView() {
        // Cleared before the superclass call, so the fragment holds no view reference after its
        // view is destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onPrimaryButtonClick(tag: String) {
        // Only the address-not-supported dialog is handled; clicks from dialogs with other tags
        // are ignored.
        if (tag == "TAG_ADDRESS_NOT_SUPPORTED_ERROR") {
            // Stores push notifications as enabled, then either finishes the flow when the Submit
            // screen was forced to this step or navigates to MainScreen with force set.
            presenter.interactor.preferences.put(true, PreferenceValue.Unsecure.PushNotificationsEnabled)
            val screen = presenter.screen
            if (screen is RegistrationAddressScreen.Submit && screen.forcedToStep) {
                presenter.navigator?.finish()
            } else {
                presenter.navigator?.navigate(MainScreen(null), true, null)
            }
        }
    }

    /**
     * The entry is used as a place id; only address components are fetched, and the result goes
     * into placeSubject. With the flag off, nothing is requested.
     */
    private fun addressSelected(entry: String) {
        if (presenter.featureToggles.isEnabled(FeatureFlag.AddressSearchFlag.instance)) {
            val interactor = presenter.interactor
            val placesClient = interactor.placesClient
            interactor.execute(
                SingleFromCallable { entry }.flatMap { placesClient.fetchPlace(it) }.map { it.place },
                interactor.placeSubject
            )
        }
    }

    /**
     * The entry is the query text; predictions are mapped into AddressPrediction items and pushed
     * into predictionsSubject for the presenter.
     */
    private fun filterUpdated(entry: String) {
        if (presenter.featureToggles.isEnabled(FeatureFlag.AddressSearchFlag.instance)) {
            val interactor = presenter.interactor
            val placesClient = interactor.placesClient
            interactor.execute(
                SingleFromCallable { entry }.flatMap { placesClient.findPredictions(it) }.map { placesClient.toPredictions(it) },
                interactor.predictionsSubject
            )
        }
    }

    /**
     * The ADDRESS branch keeps the when expression exhaustive; the address field itself uses its
     * own listener in onViewCreated.
     */
    private fun VoyagerTextInputLayout.setupField(field: AddressValidationModel.Field) {
        this.onTextChanged { text ->
            presenter.onAddressFieldChanged(
                when (field) {
                    AddressValidationModel.Field.ADDRESS -> {
                        AddressEntry.Address(text, "US")
                    }
                    AddressValidationModel.Field.FLAT -> {
                        AddressEntry.Flat(text)
                    }
                    AddressValidationModel.Field.CITY -> {
                        AddressEntry.City(text)
                    }
                    AddressValidationModel.Field.POSTAL_CODE -> {
                        AddressEntry.PostalCode(text)
                    }
                }
            )
        }

        this.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) presenter.onFieldFocusLost(field)
        }
    }

    /**
     * Valid and EmailStateDefault both clear the message; Error shows the string for errorResId
     * with ERROR status.
     */
    private fun VoyagerTextInputLayout.showValidationResult(validationResult: ValidationResult) {
        when (validationResult) {
            is ValidationResult.Valid, is ValidationResult.EmailStateDefault -> {
                this.clearMessage()
            }
            is ValidationResult.Error -> {
                this.setMessage(
                    this@RegistrationAddressFragment.resources.getString(validationResult.errorResId),
                    VoyagerTextInputLayout.Status.ERROR
                )
            }
        }
    }

    /**
     * The progress bar and confirm button are always shown opposite each other, and INVISIBLE
     * keeps both in the layout so nothing shifts.
     */
    override fun showLoadingIndicator(enabled: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.progressBar)!!.visibility = if (enabled) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        requireView().findViewById<AppCompatButton>(R.id.confirmButton)!!.visibility = if (enabled) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Built lazily because getString needs the fragment attached; the same instance is added to
     * the adapter by setStateList.
     */
    private val defaultUnselectedStateItem: PredictionLabel by lazy {
        PredictionLabel(
            getString(R.string.registration_address_state),
            getString(R.string.registration_address_state_code)
        )
    }

    private val stateSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // The placeholder is compared with != (equals), and since the adapter holds the same
            // instance, choosing it reports null to the presenter.
            val state = stateAdapter?.getItem(position)
            presenter.onStateSelected(
                if (state != defaultUnselectedStateItem) state else null
            )
        }

        // Having no selection also reports null, the same as choosing the placeholder.
        override fun onNothingSelected(parent: AdapterView<*>?) {
            presenter.onStateSelected(null)
        }
    }

    companion object {
        // position of the default unselected item in the state spinner
        const val UNSET_POSITION = 0
    }
}

// The form's Places client (address autocomplete) and the relays its results reach the presenter by.
private val RegistrationAddressViewModel.placesClient get() = validator
/**
 * The place and suggestion relays are the view model's placeSelections and suggestions.
 */
private val RegistrationAddressViewModel.placeSubject get() = placeSelections
private val RegistrationAddressViewModel.predictionsSubject get() = suggestions
/**
 * Delegates to the view model's subscribe, which feeds the Single's outcome into the given relay
 * as a Result2.
 */
private fun <T : Any> RegistrationAddressViewModel.execute(source: Single<T>, relay: com.jakewharton.rxrelay2.Relay<result.Result2<T>>) =
    subscribe(source, relay)
/**
 * Wraps the Places fetchPlace task in a Single through TaskSubscriber, asking only for
 * ADDRESS_COMPONENTS.
 */
private fun AutocompleteClient.fetchPlace(placeId: String) = Single.create(TaskSubscriber(placesClient.fetchPlace(
    FetchPlaceRequest.newInstance(placeId, listOf(Place.Field.ADDRESS_COMPONENTS))), this))
/**
 * The request is built by DeferredRequest from the query and cast to
 * FindAutocompletePredictionsRequest, then wrapped in a Single like fetchPlace.
 */
private fun AutocompleteClient.findPredictions(query: String) = Single.create(TaskSubscriber(
    placesClient.findAutocompletePredictions(DeferredRequest(query, 0).call() as FindAutocompletePredictionsRequest), this))
@Suppress("UNCHECKED_CAST")
private fun AutocompleteClient.toPredictions(response: FindAutocompletePredictionsResponse) =
    app.observable.ResultMapper(this, 6).apply(response) as List<AddressPrediction>
/**
 * Adapts the three-argument navigate call used in onPrimaryButtonClick to navigateTo.
 */
private fun Navigator.navigate(screen: Screen, force: Boolean, animation: app.navigation.NavAnimation?) = navigateTo(screen, force, animation)
/**
 * Submitting the address calls the repository's validateForm with it.
 */
private fun registration.address.AddressRepository.submitAddress(address: address.input.AddressModel) = validateForm(address)
