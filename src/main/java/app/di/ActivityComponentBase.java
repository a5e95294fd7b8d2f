package app.di;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Activity-level component base; each implemented interface exposes one injector or entry point.
 */
public abstract class ActivityComponentBase
        implements ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint,
                dagger.hilt.android.internal.managers.a_2.a_3,
                dagger.hilt.android.internal.managers.c_2.c_3,
                GeneratedComponent {}
