/*
 * Runs as a callback that routes the main screen to phone verification when the number is
 * unverified, or otherwise loads any pending registration step on the io scheduler and passes it
 * to the presenter on the main scheduler.
 */
package com.ralrotec.ui.activity.main.presentation

import com.ralrotec.ui.smsverify.phone.VerifyPhoneScreen
import io.reactivex.Maybe
import app.ui.util.ImageUtils
import timber.log.Timber

internal class AutoOpenRegistrationCallback(private val presenter: MainActivityPresenter) : () -> Unit {
    override fun invoke() {
        if (with(ImageUtils) { presenter.preferencesManager.isPhoneNotVerified() }) {
            presenter.router?.navigateTo(VerifyPhoneScreen(true, false), false, null)
        } else {
            val repository = presenter.registrationRepository as? RegistrationAutoOpen
            // Once the presenter is initialized, or the repository lacks RegistrationAutoOpen, an
            // empty Maybe means the subscriber never fires.
            val autoOpenRegistration = if (presenter.initialized || repository == null) {
                Maybe.empty<Int>()
            } else {
                // Completes empty if the registration is completed or shouldAutoOpen rejects it,
                // so only an open, allowed step reaches showOpenRegistration.
                Maybe.fromCallable { repository.getPendingRegistration() }
                    .map { it.userId }
                    .flatMapSingleElement { repository.loadRegistrationStatus(it) }
                    .filter { !it.isCompleted }
                    .filter { repository.shouldAutoOpen(it) }
                    .map { it.step }
            }
            presenter.trackDisposable(
                autoOpenRegistration
                    .observeOn(presenter.navigationRouter.mainScheduler)
                    .subscribeOn(presenter.navigationRouter.ioScheduler)
                    .subscribe({ step ->
                        presenter.showOpenRegistration(step)
                    }) { throwable ->
                        Timber.e(throwable)
                    }
            )
        }
    }

}
