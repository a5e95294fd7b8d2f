/*
 * Drives the review prompt by turning user answers and the outcome of the in-app review request
 * into ReviewState events on a shared flow the UI collects. A LiveData flag reports whether a
 * review was given. Creating the ViewModel records when the prompt was shown. rateAppClicked asks
 * the ReviewFlowManager for review info and either hands it on in ShowInAppReview or falls back.
 * inAppReviewFlowCompleted stores the result and returns the prompt to idle.
 */
package com.ralrotec.ui.review

import com.google.android.play.core.review.ReviewInfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrotec.data.analytics.AnalyticsModule
import app.analytics.ErrorEvent2 as ErrorEvent
import app.di.ValueProvider
import app.logging.Logger
import app.monitor.AppMonitor
import app.auth.Result2 as Result
import kotlinx.datetime.Instant as TimeInstant
import com.ralrotec.app.data.prefs.PreferenceValue
import com.ralrotec.app.data.prefs.PreferencesManager
import com.ralrotec.ui.dialogs.issue.ButtonAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import review.ReviewFlowManager
import review.ReviewState

class ReviewViewModel(
    private val reviewManagerWrapper: ReviewFlowManager,
    private val analyticsModule: AnalyticsModule,
    private val appMonitor: AppMonitor,
    private val preferencesManager: PreferencesManager,
    currentTimeInstantProvider: ValueProvider<TimeInstant>,
) : ViewModel() {
    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, and emit
     * suspends until current subscribers take it.
     */
    private val events = MutableSharedFlow<ReviewState>()
    val eventsFlow: SharedFlow<ReviewState> = events

    /**
     * Starts false, and only inAppReviewFlowCompleted sets it to true.
     */
    private val providedReviewState = MutableLiveData(false)
    val providedReview: LiveData<Boolean> = providedReviewState

    /**
     * Runs once per ViewModel instance, so the last-shown time is saved in epoch milliseconds as
     * soon as the prompt's ViewModel exists, whatever the user then picks.
     */
    init {
        val currentTime = currentTimeInstantProvider.get().toEpochMilliseconds()
        preferencesManager.put(currentTime, PreferenceValue.Unsecure.ReviewPromptLastShown)
    }

    // region Event emission

    private suspend fun emitEvent() {
        events.emit(ReviewState.IdleState.INSTANCE)
    }

    /**
     * Emits CompletedState and then IdleState, in that order, so a collector sees completion
     * before the prompt resets.
     */
    private suspend fun launchPlayStore() {
        events.emit(ReviewState.CompletedState.INSTANCE)
        events.emit(ReviewState.IdleState.INSTANCE)
    }

    // endregion

    // region Click actions
    /** A yes to the question asks for a review next; any other answer closes the prompt. */
    fun actionTaken(action: ButtonAction) {
        if (action is ButtonAction.AreYouEnjoyingYes) viewModelScope.launch { events.emit(ReviewState.WaitingState.INSTANCE) }
        else viewModelScope.launch { emitEvent() }
    }

    fun doesntWantToReviewClicked() {
        viewModelScope.launch {
            emitEvent()
        }
    }

    fun rateAppClicked() {
        viewModelScope.launch {
            // Failures come back as Result.Error rather than being thrown; only cancellation
            // propagates out of this call.
            val inAppReviewResult = reviewManagerWrapper.requestReviewInfo()
            when (inAppReviewResult) {
                is Result.Success<*> -> {
                    // The wrapper travels with the ReviewInfo so the collector can call
                    // launchReviewFlow with an Activity itself.
                    events.emit(
                        ReviewState.ShowInAppReview(
                            reviewManagerWrapper,
                            inAppReviewResult.data as ReviewInfo
                        )
                    )
                }
                is Result.Error -> {
                    Logger.error(
                        inAppReviewResult.exception,
                        "Unable to request for in app review"
                    )
                    appMonitor.onError(
                        ErrorEvent.RatingError.InAppReviewFetchFailed.INSTANCE,
                        inAppReviewResult.exception
                    )
                    // Fall back to the store listing when the in-app review can't be requested
                    launchPlayStore()
                }
            }
        }
    }

    /**
     * Saves the review flag before updating the LiveData and reporting the result. The idle event
     * is sent from a coroutine because emit suspends.
     */
    fun inAppReviewFlowCompleted() {
        preferencesManager.put(true, PreferenceValue.Unsecure.UserProvidedReview)
        providedReviewState.value = true
        appMonitor.onResult(ErrorEvent.RatingError.InAppReviewCompleted.INSTANCE)
        viewModelScope.launch { emitEvent() }
    }

    // endregion
}
