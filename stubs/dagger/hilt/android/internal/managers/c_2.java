// Stand-in for Hilt's ActivityRetainedComponentManager under its shortened name: a_2 = its
// ActivityRetainedComponentBuilderEntryPoint, c_3 = its ActivityRetainedLifecycleEntryPoint.
package dagger.hilt.android.internal.managers;

public final class c_2 {
    private c_2() {
    }

    public interface a_2 extends ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint {
    }

    public interface c_3 extends ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint {
    }
}
