/*
 * Holds a UserError together with the resource provider and analytics module, plus the string
 * resource used as its page name.
 */
package app.dialogs;

import androidx.lifecycle.ViewModel;

import app.analytics.AnalyticsModule2;

import com.ralrotec.R;
import com.ralrotec.ui.error.UserError;

import resources.ResourceProvider;

public final class UserErrorViewModel extends ViewModel {
    public final UserError userError;
    public final ResourceProvider resourceProvider;
    public final AnalyticsModule2 analyticsModule;
    public final int pageNameRes;

    public UserErrorViewModel(
            UserError userError,
            ResourceProvider resourceProvider,
            AnalyticsModule2 analyticsModule
    ) {
        super();
        this.userError = userError;
        this.resourceProvider = resourceProvider;
        this.analyticsModule = analyticsModule;
        // Always the maintenance-mode page-name string resource, whatever userError holds.
        pageNameRes = R.string.maintenance_mode_page_name;
    }
}
