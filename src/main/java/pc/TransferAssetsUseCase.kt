package pc

import com.ralrotec.app.data.prefs.PreferencesManager
import io.reactivex.Completable

/**
 * Ends the signed-in session on this device: clearing runs when the returned Completable is
 * subscribed, and drops every stored value that is deleted on logout (tokens, user id, ...).
 */
class TransferAssetsUseCase(private val preferences: PreferencesManager) {
    fun clearSession(): Completable = Completable.fromAction { preferences.logout() }
}
