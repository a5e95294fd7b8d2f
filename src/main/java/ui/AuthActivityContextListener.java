/*
 * Runs member injection for the activity at most once. The generated component must implement
 * AuthActivityInjector, and the activity must be an AuthActivity, or the casts fail at runtime.
 */
package ui;

import android.content.Context;

import com.ralrotec.ui.AuthActivity;

import androidx.activity.contextaware.OnContextAvailableListener;
/**
 * Injects the dependencies into AuthActivity once its context is available
 */
public class AuthActivityContextListener implements OnContextAvailableListener {
    public final BaseAuthActivity activity;
    public AuthActivityContextListener(BaseAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before inject is called, so a repeated context callback skips injection.
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((AuthActivityInjector) this.activity.generatedComponent()).inject((AuthActivity) this.activity);
        }
    }
}
