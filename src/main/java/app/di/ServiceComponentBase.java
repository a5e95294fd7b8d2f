/*
 * Abstract type with no members that bundles AppInjector, ComponentProvider, Hilt's
 * fragment-context-fix and activity-retained-component-builder entry points and the
 * GeneratedComponent marker for one concrete component.
 */
package app.di;

import app.di2.ComponentProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ServiceComponentBase
        implements AppInjector,
                ComponentProvider,
                FragmentGetContextFix.FragmentGetContextFixEntryPoint,
                dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
                GeneratedComponent {}
