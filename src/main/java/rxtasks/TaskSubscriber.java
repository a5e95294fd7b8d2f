package rxtasks;

import com.google.android.gms.tasks.Task;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Hands a Play services Task's outcome to a Single: its result on success, its exception on
 * failure (the address search's Places predictions).
 */
public final class TaskSubscriber<T> implements SingleOnSubscribe<T> {
    public final Task<T> task;
    /** The owner the caller hands in; the task's callbacks need nothing from it. */
    public final Object owner;

    public TaskSubscriber(Task<T> task, Object owner) {
        this.task = task;
        this.owner = owner;
    }

    @Override
    public void subscribe(SingleEmitter<T> emitter) {
        task.addOnSuccessListener(emitter::onSuccess);
        task.addOnFailureListener(emitter::tryOnError);
    }
}
