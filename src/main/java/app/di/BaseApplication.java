/*
 * Base Application that owns the app's dependency component and injects the running App instance
 * at startup. A ComponentSupplier builds an AppComponent from newly created module objects. Hilt's
 * ApplicationComponentManager calls it when the component is first requested and returns that same
 * component afterwards. onCreate fetches the component through the manager, injects, and only then
 * lets the framework's onCreate run. generatedComponent hands the same instance to Hilt's lookups.
 */
package app.di;

import android.app.Application;

import com.ralrotec.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import app.support.ResourceHelper;
import app.application.ApplicationModule;
import general.GeneralModule;
import metrics.AnalyticsModule;
import theme.ThemeModule;
import mapping.LifecycleMapping;
import app.coroutines.CoroutineUtils;
import app.validation.ArgumentChecker;
import coroutines.CoroutineModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseApplication extends Application
        implements GeneratedComponentManager<Object> {

    /**
     * The one manager for this application; both onCreate and generatedComponent go through it, so
     * they see the same component.
     */
    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(
                    new ComponentSupplier() {
                        @Override
                        public Object get() {
                            oy.a_2 contextModule = new oy.a_2(BaseApplication.this);
                            GeneralModule generalModule = new GeneralModule();
                            ApplicationModule applicationModule = new ApplicationModule();
                            ResourceHelper resourceHelper = new ResourceHelper();
                            // Some module types are created more than once, so each constructor
                            // slot of AppComponent gets its own instance rather than a shared one.
                            GeneralModule generalModule2 = new GeneralModule();
                            AnalyticsModule analyticsModule = new AnalyticsModule();
                            ApplicationModule applicationModule2 = new ApplicationModule();
                            GeneralModule generalModule3 = new GeneralModule();
                            CoroutineModule coroutineModule = new CoroutineModule();
                            ThemeModule themeModule = new ThemeModule();
                            LifecycleMapping lifecycleMapping = new LifecycleMapping();
                            CoroutineModule coroutineModule2 = new CoroutineModule();
                            CoroutineUtils coroutineUtils = new CoroutineUtils();
                            ResourceHelper resourceHelper2 = new ResourceHelper();
                            ArgumentChecker argumentChecker = new ArgumentChecker();
                            // Arguments are positional and must follow AppComponent's constructor
                            // order, which differs from creation order: the context module goes
                            // third.
                            return new AppComponent(
                                    generalModule,
                                    applicationModule,
                                    contextModule,
                                    resourceHelper,
                                    generalModule2,
                                    analyticsModule,
                                    applicationModule2,
                                    generalModule3,
                                    coroutineModule,
                                    themeModule,
                                    lifecycleMapping,
                                    coroutineModule2,
                                    coroutineUtils,
                                    resourceHelper2,
                                    argumentChecker,
                                    null);
                        }
                    });

    @Override
    public void onCreate() {
        ((AppInjector) componentManager.generatedComponent()).inject((App) this);
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }
}
