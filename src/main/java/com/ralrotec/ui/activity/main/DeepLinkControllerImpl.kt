/*
 * Stores the link the app was opened with and, on a dismiss event, resolves it into a navigation
 * command published on a shared flow. Links containing "onelink" are resolved from the link
 * store's session id, or from a later callback when that id is empty; with no link at all, the
 * callback is registered too.
 */
package com.ralrotec.ui.activity.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import app.analytics.AnalyticsModule2
import app.mainactivity.MainNavigator
import app.mainactivity.UiEvent
import app.navigation.NavigationEvent
import app.navigation.ScreenStateProvider

class DeepLinkControllerImpl(
    private val linkStore: AnalyticsModule2,
    private val linkResolver: ScreenStateProvider,
    private val scope: CoroutineScope
) : MainNavigator {

    /**
     * With no replay or buffer, a command emitted while nothing collects is lost.
     */
    private val deepLinkEvents = MutableSharedFlow<NavigationEvent>()
    private var currentDeepLink: NavigationEvent? = null
    private var deepLink: String? = null

    /** Keeps the link the app was opened with; it is resolved when the main screen shows. */
    override fun showMessage(deeplink: String) {
        deepLink = deeplink
    }

    override suspend fun handleUiEvent(event: UiEvent) {
        when (event) {
            is UiEvent.ShowEvent -> linkStore.onUserIdChanged(null)
            is UiEvent.DismissEvent -> {
                // The pending link is handled only once
                val d = deepLink
                // Cleared before resolving, so a second dismiss event does not handle the same
                // link.
                deepLink = null
                if (d != null && d.contains("onelink")) {
                    // Null becomes an empty string, so both count as missing.
                    val sessionId = linkStore.getSessionId() ?: ""
                    if (sessionId.isNotEmpty()) {
                        handleDeepLink(sessionId)
                    } else {
                        // Wait for the link store to deliver the resolved link
                        linkStore.onUserIdChanged {
                            // The callback cannot suspend, so each resolution runs in a coroutine
                            // on the injected scope.
                            scope.launch {
                                handleDeepLink(it)
                            }
                        }
                    }
                } else if (d != null) {
                    handleDeepLink(d)
                } else {
                    linkStore.onUserIdChanged {
                        scope.launch {
                            handleDeepLink(it)
                        }
                    }
                }
            }
        }
    }

    suspend fun handleDeepLink(path: String) {
        // A null result emits nothing.
        val command = linkResolver.awaitScreenState(path)
        // Skip commands equal to the one already delivered
        if (command != null && command != currentDeepLink) {
            currentDeepLink = command
            deepLinkEvents.emit(command)
        }
    }

    override fun navigate(command: NavigationEvent) {
        // An equal command resolved later is then not emitted again.
        currentDeepLink = command
    }

    override fun events(): SharedFlow<NavigationEvent> = deepLinkEvents
}
