package pc

import app.account.TokenValidationMapper
import app.funds.transfer.DispatchAdapter
import app.session2.LogoutListener
import auth.AuthRepository
import com.ralrotec.app.data.prefs.PreferenceValue
import com.ralrotec.app.data.prefs.PreferencesManager
import com.ralrotec.data.network.data.repository.UserRepository
import com.ralrotec.rx.Disposer
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.functions.Function
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope

/**
 * Signs the user out. execute() runs the log-out steps (DispatchAdapter kind 6) while the session
 * still stands: the user repository (its unsubscribe asks the server for a socket ticket), the stored
 * values deleted on logout, each log-out listener, the disposer and the scope; then it revokes on the
 * server the access token that was stored (TokenValidationMapper; a failed revoke still signs out).
 * clearSession() drops the stored values only, for a session that the server has already refused.
 */
class TransferAssetsUseCase(
    @JvmField val authRepository: AuthRepository,
    @JvmField val userRepositoryProvider: Provider<UserRepository>,
    @JvmField val preferencesManager: PreferencesManager,
    @JvmField val logoutListenersProvider: Provider<out Iterable<LogoutListener>>,
    @JvmField val disposer: Disposer,
    @JvmField val scope: CoroutineScope,
) {
    @Suppress("UNCHECKED_CAST")
    fun execute(): Completable {
        val token = preferencesManager.get(PreferenceValue.Secure.Token)
        val revokeIfValid = TokenValidationMapper(this, token, "access_token") as Function<Boolean, CompletableSource>
        return Completable.fromAction(DispatchAdapter(this, 6))
                .andThen(Single.just(preferencesManager.isUserAuthorized()).flatMapCompletable(revokeIfValid))
    }

    /** The lock screen's log-out: the same full sign-out as execute(). */
    fun signOut(): Completable = execute()

    fun clearSession(): Completable = Completable.fromAction { preferencesManager.logout() }
}
