package account

import javax.inject.Inject

/**
 * The account's operations as the dashboard takes them. The dashboard's view model receives it but
 * calls nothing on it yet, so it has no members.
 */
class AccountInteractor @Inject constructor()
