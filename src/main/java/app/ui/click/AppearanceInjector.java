/*
 * Lets the Hilt-generated component inject dependencies into an AppearanceFragment.
 */
package app.ui.click;

import com.ralrotec.ui.appearance.AppearanceFragment;

public interface AppearanceInjector {
    void injectInto(AppearanceFragment fragment);
}
