package com.ralrotec.ui.activity.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import linkstore.LinkStoreComponent
import mainactivity.DeepLinkController
import app.mainactivity.UiEvent
import navigation.LinkResolver
import navigation.NavigationCommand

class DeepLinkControllerImpl(
    private val linkStore: LinkStoreComponent,
    private val linkResolver: LinkResolver,
    private val scope: CoroutineScope
) : DeepLinkController {

    /**
     * No replay: commands emitted while nothing collects events() are lost.
     */
    private val deepLinkEvents = MutableSharedFlow<NavigationCommand>()
    private var currentDeepLink: NavigationCommand? = null
    private var deepLink: String? = null

    override fun setDeepLink(deeplink: String?) {
        deepLink = deeplink
    }

    override suspend fun handleUiEvent(event: UiEvent) {
        when (event) {
            UiEvent.ShowEvent -> linkStore.consume(null)
            is UiEvent.DismissEvent -> {
                // The pending link is handled only once
                val d = deepLink
                deepLink = null
                // Links containing "onelink" are not resolved directly. The stored session id is
                // used, or the store's later delivery if there is none.
                if (d != null && d.contains("onelink")) {
                    // A null session id is handled like an empty one.
                    val sessionId = linkStore.getSessionId() ?: ""
                    if (sessionId.isNotEmpty()) {
                        handleDeepLink(sessionId)
                    } else {
                        // Wait for the link store to deliver the resolved link
                        linkStore.consume {
                            // Resolution suspends, so it runs in the supplied scope.
                            scope.launch {
                                handleDeepLink(it)
                            }
                        }
                    }
                } else if (d != null) {
                    handleDeepLink(d)
                } else {
                    // With no link set, whatever the link store delivers is resolved.
                    linkStore.consume {
                        scope.launch {
                            handleDeepLink(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Null results from the resolver are dropped.
     */
    suspend fun handleDeepLink(path: String) {
        val command = linkResolver.getNavigationCommand(path)
        // Skip commands equal to the one already delivered
        if (command != null && command != currentDeepLink) {
            currentDeepLink = command
            deepLinkEvents.emit(command)
        }
    }

    override fun executeCommand(command: NavigationCommand) {
        // An externally run command is recorded so that the same command from a link is not
        // emitted again.
        currentDeepLink = command
    }

    override fun events(): SharedFlow<NavigationCommand> = deepLinkEvents
}
