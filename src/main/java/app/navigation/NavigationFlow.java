/*
 * An executable step that yields a screen paired with a boolean.
 */
package app.navigation;

import com.ralrotec.navigation.Screen;

import kotlin.Pair;

import task.Executable;

public interface NavigationFlow extends Executable<Pair<? extends Screen, ? extends Boolean>> {
}
