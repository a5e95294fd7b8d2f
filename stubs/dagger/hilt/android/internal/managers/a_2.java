// Stand-in for Hilt's ActivityComponentManager under its shortened name: a_3 = its ActivityComponentBuilderEntryPoint.
package dagger.hilt.android.internal.managers;

public final class a_2 {
    private a_2() {
    }

    public interface a_3 extends ActivityComponentManager.ActivityComponentBuilderEntryPoint {
    }
}
