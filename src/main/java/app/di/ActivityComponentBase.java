package app.di;

import activity.Activity_GeneratedInjector;
import hilt.GeneratedComponent;

/**
 * Activity-level component base; each implemented interface exposes one injector or entry point.
 */
public abstract class ActivityComponentBase
        implements Activity_GeneratedInjector,
                dagger.hilt.android.internal.managers.a_2.a_3,
                dagger.hilt.android.internal.managers.c_2.c_3,
                GeneratedComponent {}
