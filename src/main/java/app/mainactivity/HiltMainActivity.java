/*
 * Base activity that Hilt injects through a MainContextListener registered in the constructor, so
 * injection runs once a context is available. The activity component manager is created lazily
 * under componentLock, and the listener sets the injected flag to stop repeat injection. View
 * models come from Hilt's activity factory wrapping the default one.
 */
package app.mainactivity;

import androidx.lifecycle.ViewModelProvider;

import app.activity.LayoutActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltMainActivity extends LayoutActivity implements GeneratedComponentManager {
    public final Object componentLock = new Object();
    public volatile ActivityComponentManager componentManager;

    public boolean injected = false;

    public HiltMainActivity() {
        addOnContextAvailableListener(new MainContextListener(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
