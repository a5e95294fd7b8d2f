/*
 * Hilt base activity: both constructors register an InjectionListener, generatedComponent builds
 * the ActivityComponentManager lazily under a lock, and the default ViewModel factory is wrapped
 * by Hilt's activity factory.
 */
package scan;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ScanQrCodeActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so a thread that skips the lock still sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * InjectionListener reads and sets this flag, so injection happens once.
     */
    public boolean injected = false;

    public ScanQrCodeActivityBase() {
        addOnContextAvailableListener(new InjectionListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Lazily created with double-checked locking
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // A second check inside the lock stops two threads from each creating a manager.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in, so Hilt can fall back to it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public ScanQrCodeActivityBase(int contentLayoutId) {
        super(contentLayoutId);
        // This constructor must also register the listener, or activities built through it would
        // never be injected.
        addOnContextAvailableListener(new InjectionListener(this));
    }
}
