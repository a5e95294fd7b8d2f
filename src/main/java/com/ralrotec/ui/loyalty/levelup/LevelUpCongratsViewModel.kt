/*
 * View model for the level-up congratulations page that turns two taps into an analytics event
 * plus a one-shot navigation event. Each handler records the tap right away, then emits on the
 * shared navigation flow from viewModelScope; a screen observing eventFlow performs the back or
 * details navigation.
 */
package com.ralrotec.ui.loyalty.levelup

import app.analytics.trackTap

import com.ralrotec.data.analytics.AnalyticsModule
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrotec.R
import com.ralrotec.ui.loyalty.about.LoyaltyProgramDetailsScreen
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.navigation.NavigationEvent
import resources.ResourceProvider

@HiltViewModel
class LevelUpCongratsViewModel @Inject constructor(
    val analyticsModule: AnalyticsModule,
    private val resourceProvider: ResourceProvider
) : ViewModel() {

    /**
     * Created with no replay and no buffer, so an event emitted while nothing collects is dropped,
     * and emit suspends until every current collector has taken it.
     */
    val events = MutableSharedFlow<NavigationEvent>()
    val eventFlow: SharedFlow<NavigationEvent> = events

    /**
     * Starts true, and no method here changes it, so it only changes through writes to this public
     * mutable field.
     */
    @JvmField val visibility = MutableStateFlow(true)
    val visibilityState: StateFlow<Boolean> = visibility

    /**
     * User tapped the Done button
     */
    fun doneClicked() {
        analyticsModule.trackTap(R.string.tapped_done, R.string.level_up_animation_page_name, null, null)
        // Emitting inside a launched coroutine keeps the click handler non-suspending; the pending
        // emit is cancelled if the view model is cleared first.
        viewModelScope.launch {
            events.emit(NavigationEvent.Back.INSTANCE)
        }
    }

    /**
     * User tapped the Learn more link
     */
    fun learnMoreClicked() {
        analyticsModule.trackTap(
            R.string.tapped_learn_more,
            R.string.level_up_animation_page_name
        )
        viewModelScope.launch {
            events.emit(NavigationEvent.ScreenNavigation(LoyaltyProgramDetailsScreen))
        }
    }
}
