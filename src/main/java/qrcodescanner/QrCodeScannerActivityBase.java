/*
 * Base activity that creates its dependency component lazily and injects the QrCodeScannerActivity
 * subclass once its context is available. The component manager is created under double-checked
 * locking, and the injected flag is shared with QrCodeScannerContextListener so injection happens
 * only once.
 */
package qrcodescanner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class QrCodeScannerActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public QrCodeScannerActivityBase() {
        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available and injection can run at that point.
        this.addOnContextAvailableListener(new QrCodeScannerContextListener(this));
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
