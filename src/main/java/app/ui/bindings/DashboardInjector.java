/*
 * The injection entry point that fills a DashboardFragment's dependencies.
 */
package app.ui.bindings;

import com.ralrotec.ui.dashboard.ui.DashboardFragment;

public interface DashboardInjector {
    void injectFragment(DashboardFragment fragment);
}
