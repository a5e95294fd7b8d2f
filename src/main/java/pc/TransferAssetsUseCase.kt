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
 * Signs the user out. execute() revokes the stored access token on the server while one is stored
 * (TokenValidationMapper; a failed revoke still signs out), then runs the log-out steps
 * (DispatchAdapter kind 6): the user repository, the stored values deleted on logout, each log-out
 * listener, the disposer and the scope. clearSession() drops the stored values only, for a session
 * that the server has already refused.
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
    fun execute(): hz.a_2 {
        val token = preferencesManager.get(PreferenceValue.Secure.Token)
        val revokeIfValid = TokenValidationMapper(this, token, "access_token") as Function<Boolean, CompletableSource>
        return hz.a_2.wrap(
            Single.just(preferencesManager.isUserAuthorized())
                .flatMapCompletable(revokeIfValid)
                .andThen(Completable.fromAction(DispatchAdapter(this, 6)))
        )
    }

    /** The lock screen's log-out: the same full sign-out as execute(). */
    fun signOut(): hz.a_2 = execute()

    fun clearSession(): Completable = Completable.fromAction { preferencesManager.logout() }
}
