package com.ralrotec.ui.registration.name.domain

import app.network.api.UserProfileApi
import app.util.AppUtils
import com.ralrotec.app.data.prefs.PreferencesManager
import com.ralrotec.data.network.data.PersonalInfo
import com.ralrotec.ui.registration.RegistrationStep
import io.reactivex.Single
import store.RegistrationNameStore

/**
 * The name step's work: the names entered in the form (the store's model), saving them to the
 * user's personal info, and recording that registration goes on with the phone step.
 */
class RegistrationNameInteractor(
    private val store: RegistrationNameStore,
    private val api: UserProfileApi,
    private val preferences: PreferencesManager
) {
    val nameState get() = store.model

    /** The use case the continue button runs: this interactor's execute. */
    val updateNameUseCase get() = this

    /** Only the two names are sent; the other personal-info fields are left out of the body. */
    fun execute(firstName: String, lastName: String): Single<PersonalInfo> =
        api.patchPersonalInfo(PersonalInfo(firstName = firstName, lastName = lastName))

    fun onNameSaved() = AppUtils.saveRegistrationStep(preferences, RegistrationStep.PHONE)
}
