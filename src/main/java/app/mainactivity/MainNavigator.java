/*
 * Navigation contract: a suspending handler for UiEvent, a shared flow of NavigationEvent, direct
 * navigation and text messages.
 */
package app.mainactivity;

import app.navigation.NavigationEvent;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface MainNavigator {
    Object handleUiEvent(UiEvent uiEvent, Continuation<? super Unit> continuation);

    kotlinx.coroutines.flow.SharedFlow<NavigationEvent> events();

    void navigate(NavigationEvent event);

    void showMessage(String text);
}
