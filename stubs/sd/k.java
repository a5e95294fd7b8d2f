// Stand-in for Play services' com.google.android.gms.tasks.TaskCompletionSource under its shortened name, handing on
// to a real one: b = setResult, a(e) = setException; field a = the setter side of its task (t = setException).
package sd;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class k<T> {
    private final TaskCompletionSource<T> source = new TaskCompletionSource<>();
    public final Setter a = new Setter();

    /** setResult */
    public void b(T result) {
        source.setResult(result);
    }

    /** setException */
    public void a(Exception exception) {
        source.setException(exception);
    }

    public Task<T> getTask() {
        return source.getTask();
    }

    public final class Setter {
        /** setException */
        public void t(Exception exception) {
            source.setException(exception);
        }
    }
}
