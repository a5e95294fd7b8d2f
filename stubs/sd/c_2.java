// Stand-in for Play services' com.google.android.gms.tasks.Continuation under its shortened name: then(task) takes
// the task as sd.j_2, so an implementation can be given to Task.continueWith as a real Continuation.
package sd;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public interface c_2 extends Continuation<Object, Object> {
    Object then(j_2<Object> task) throws Exception;

    @Override
    default Object then(Task<Object> task) throws Exception {
        return then(j_2.wrap(task));
    }
}
