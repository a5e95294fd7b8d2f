/*
 * Injectable view model that only exposes its navigation dispatcher and holds no other state or
 * logic.
 */
package com.ralrotec.ui.debit.registration.mailing

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import app.navigation.NavigationDispatcher

class DebitRegistrationAddMailingAddressViewModel @Inject constructor(
	val navigationActionDelegate: NavigationDispatcher,
) : ViewModel()
