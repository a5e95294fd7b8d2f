/*
 * Abstract type with no members of its own that joins Hilt's activity-retained lifecycle and
 * activity-component-builder entry points with the GeneratedComponent marker, for a concrete
 * component to implement.
 */
package app.di;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityComponentBase
        implements HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
                ActivityComponentManager.ActivityComponentBuilderEntryPoint,
                GeneratedComponent {}
