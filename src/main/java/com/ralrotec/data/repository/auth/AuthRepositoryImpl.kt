package com.ralrotec.data.repository.auth

import app.di.Provider2
import app.network.api.AuthApi
import auth.AuthRepository
import com.ralrotec.app.data.prefs.PreferencesManager
import com.ralrotec.data.network.data.AuthData
import com.ralrotec.data.network.data.VerifyEmailRequest
import com.ralrotec.data.network.data.VerifyEmailResponse
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Status starts LOGGED_OUT; it becomes LOGGED_IN only from stored authorization, setAuthStatus or
 * an explicit emit.
 */
internal class AuthRepositoryImpl(
    private val apiAuthProvider: Provider2<AuthApi>,
    private val email: String,
    private val preferences: PreferencesManager,
    private val scope: CoroutineScope
) : AuthRepository {
    private val authStatus = MutableStateFlow(AuthStatus.LOGGED_OUT)

    /**
     * A stored authorized user is marked LOGGED_IN in a launched coroutine, so observers may
     * briefly see LOGGED_OUT after construction.
     */
    init {
        when (preferences.isUserAuthorized()) {
            true -> scope.launch {
                authStatus.value = AuthStatus.LOGGED_IN
            }
            else -> Unit
        }
    }

    /**
     * LOGGED_OUT is emitted only when revocation completes; a failed revoke leaves the status
     * unchanged.
     */
    override fun revokeToken(token: String?, tokenTypeHint: String?): Completable {
        return Single.fromCallable { getApi().revokeToken(token, tokenTypeHint) }
            .flatMapCompletable { it.ignoreElement() }
            .doOnComplete {
                scope.launch {
                    authStatus.emit(AuthStatus.LOGGED_OUT)
                }
            }
    }

    /**
     * Two requests in sequence: the login result is passed to getAuthData, and the status is not
     * changed here.
     */
    override fun login(email: String?, password: String?, clientId: String?): Single<AuthData> {
        return Single.fromCallable { getApi().login(email, password, clientId) }.flatMap {
            getApi().getAuthData(it)
        }
    }

    /**
     * Uses the constructor email, and calls the API when this method runs rather than on
     * subscription.
     */
    override fun verifyEmail(code: String?): Single<VerifyEmailResponse> {
        return getApi().verifyEmail(VerifyEmailRequest(email, code))
    }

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
        return Single.fromCallable {
            getApi().signUp(
                    email,
                    password,
                    promo,
                    firstName,
                    lastName,
                    phone,
                    address,
                    city,
                    zip
            )
        }.flatMapCompletable { it.ignoreElement() }
    }

    /**
     * Fetched from the provider on every call, never cached here.
     */
    private fun getApi(): AuthApi {
        return apiAuthProvider.get()
    }
}
