// Stand-in for Firebase In-App Messaging's task-to-Maybe step (FIAM is not served): a Play services Task's result as a
// Maybe (a null result completes empty, a failure is the error).
package tasks;

import com.google.android.gms.tasks.Task;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

public final class TaskAdapter<T> implements MaybeOnSubscribe<T> {
    private final Task<T> task;

    public TaskAdapter(Task<T> task) {
        this.task = task;
    }

    @Override
    public void subscribe(MaybeEmitter<T> emitter) {
        task.addOnSuccessListener(result -> {
            if (result == null) {
                emitter.onComplete();
            } else {
                emitter.onSuccess(result);
            }
        });
        task.addOnFailureListener(emitter::onError);
    }
}
