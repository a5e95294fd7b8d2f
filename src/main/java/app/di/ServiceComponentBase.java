package app.di;

import provider.ComponentProvider;
import context.ContextUtils;
import hilt.GeneratedComponent;

/**
 * The only shown component base implementing AppInjector, which BaseApplication.onCreate casts the
 * component to.
 */
public abstract class ServiceComponentBase
        implements AppInjector,
                ComponentProvider,
                ContextUtils.ServiceEntryPoint,
                dagger.hilt.android.internal.managers.c_2.a_2,
                GeneratedComponent {}
