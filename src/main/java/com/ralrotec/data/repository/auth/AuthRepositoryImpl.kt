/*
 * Implements AuthRepository over an AuthApi that is fetched from a provider on each request. Every
 * request body uses the repository's email value as its client id. Login, sign-up, email
 * verification and token revocation return Rx Single or Completable, so nothing reaches the
 * network until a caller subscribes. Authorization state lives in one StateFlow, seeded from
 * stored preferences and set to logged out after a successful revocation.
 */
package com.ralrotec.data.repository.auth

import javax.inject.Provider as Provider2
import app.network.api.AuthApi
import auth.AuthRepository
import com.ralrotec.app.data.prefs.PreferencesManager
import com.ralrotec.data.network.data.AuthData
import com.ralrotec.data.network.data.AuthRequest
import com.ralrotec.data.network.data.CreateUserRequest
import com.ralrotec.data.network.data.RevokeTokenRequest
import com.ralrotec.data.network.data.VerifyEmailRequest
import com.ralrotec.data.network.data.VerifyEmailResponse
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class AuthRepositoryImpl(
    private val apiAuthProvider: Provider2<AuthApi>,
    @JvmField val email: String,
    private val preferences: PreferencesManager,
    private val scope: CoroutineScope
) : AuthRepository {
    /**
     * Starts as LOGGED_OUT, and observers can see that value before the init coroutine switches it
     * to LOGGED_IN for a user the preferences mark as authorized.
     */
    private val authStatus = MutableStateFlow(AuthStatus.LOGGED_OUT)

    init {
        when (preferences.isUserAuthorized()) {
            true -> scope.launch {
                authStatus.value = AuthStatus.LOGGED_IN
            }
            else -> Unit
        }
    }

    /**
     * The request is built inside fromCallable, once per subscription. A failed revoke call skips
     * onRevoked and leaves the status unchanged.
     */
    override fun revokeToken(token: String?, tokenTypeHint: String?): Completable {
        // email holds the client id (it is VerifyEmailRequest's client_id below too).
        return Single.fromCallable { RevokeTokenRequest(email, token ?: "", tokenTypeHint ?: "") }
            .flatMapCompletable { getApi().revokeToken(it) }
            .doOnComplete { onRevoked() }
    }

    /**
     * Announces the log-out once revocation completed (AuthActionRunnable kind 0 runs the same).
     */
    fun onRevoked() {
        scope.launch {
            authStatus.emit(AuthStatus.LOGGED_OUT)
        }
    }

    /**
     * A null email or password throws inside fromCallable, so it reaches subscribers as a Single
     * error rather than at call time.
     */
    override fun login(email: String?, password: String?, clientId: String?): Single<AuthData> {
        // The third argument is the two-step (OTP) code, null without one; the client id is the repository's.
        return Single.fromCallable { AuthRequest(email!!, password!!, clientId, this.email) }.flatMap {
            getApi().requestToken(it)
        }
    }

    override fun verifyEmail(code: String?): Single<VerifyEmailResponse> {
        // Unlike login, a null code throws at call time, before any Single exists, and getApi runs
        // immediately.
        return getApi().verifyEmail(VerifyEmailRequest(email, code!!))
    }

    /**
     * Assigns synchronously on the caller's thread, while the init block and onRevoked update the
     * status through the scope.
     */
    override fun setAuthStatus(authStatus: AuthStatus) {
        this.authStatus.value = authStatus
    }

    override fun observeAuthStatus(): StateFlow<AuthStatus> {
        return authStatus
    }

    override fun signUp(
        email: String,
        password: String,
        promo: String,
        firstName: String?,
        lastName: String?,
        phone: String?,
        address: String?,
        city: String?,
        zip: String?
    ): Completable {
        // The last six arguments carry the install attribution (media source, channel, campaign, ad,
        // ad set, sub5), in CreateUserRequest's order after the client id.
        return Single.fromCallable {
            CreateUserRequest(
                    email,
                    password,
                    promo,
                    this.email,
                    firstName,
                    lastName,
                    phone,
                    address,
                    city,
                    zip
            )
        }.flatMapCompletable { getApi().createUser(it) }
    }

    fun getApi(): AuthApi {
        return apiAuthProvider.get()
    }
}
