// Stand-in for datatransport's SynchronizationGuard under its shortened name; a_3 = its CriticalSection.
package rb;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public interface a_2 extends SynchronizationGuard {
    interface a_3<T> extends SynchronizationGuard.CriticalSection<T> {
    }
}
