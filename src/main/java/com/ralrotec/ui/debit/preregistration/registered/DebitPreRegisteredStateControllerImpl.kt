package com.ralrotec.ui.debit.preregistration.registered

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import debit.preregistration.PreRegistrationState
import app.repository.PersonalInfoRepository
import app.auth.Result2 as Result

class DebitPreRegisteredStateControllerImpl(
    private val preregistrationRepository: PersonalInfoRepository,
    private val mutableState: MutableStateFlow<PreRegistrationState>
) {
    private fun handleInitialViewAction(scope: CoroutineScope) {
        scope.launch {
            val firstNameResult = preregistrationRepository.refresh()
            val name = if (firstNameResult is Result.Success) {
                // A failed refresh or a null first name gives an empty name. For example, " Ann "
                // becomes "Ann".
                firstNameResult.data.firstName?.trim() ?: ""
            } else {
                ""
            }

            // Success is set even when the refresh fails, so the screen always leaves Loading.
            mutableState.value = PreRegistrationState.Success(name)
        }
    }
}
