// Stand-in for Play services' com.google.android.gms.tasks.Tasks under its shortened name: f = forResult.
package sd;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class m_2 {
    private m_2() {
    }

    /** forResult */
    public static <T> Task<T> f(T result) {
        return Tasks.forResult(result);
    }
}
