// Stand-in for Play services' com.google.android.gms.tasks.Task under its shortened name: q = isSuccessful,
// m = getResult, l = getException; wrap(task) hands every call on to a real Task.
package sd;

import android.app.Activity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public abstract class j_2<T> extends Task<T> {
    /** isSuccessful */
    public boolean q() {
        return isSuccessful();
    }

    /** getResult */
    public T m() {
        return getResult();
    }

    /** getException */
    public Exception l() {
        return getException();
    }

    public static <T> j_2<T> wrap(Task<T> task) {
        if (task instanceof j_2) {
            return (j_2<T>) task;
        }
        return new j_2<T>() {
            @Override public boolean isComplete() { return task.isComplete(); }
            @Override public boolean isSuccessful() { return task.isSuccessful(); }
            @Override public boolean isCanceled() { return task.isCanceled(); }
            @Override public T getResult() { return task.getResult(); }
            @Override public <X extends Throwable> T getResult(Class<X> type) throws X { return task.getResult(type); }
            @Override public Exception getException() { return task.getException(); }
            @Override public Task<T> addOnSuccessListener(OnSuccessListener<? super T> l) { task.addOnSuccessListener(l); return this; }
            @Override public Task<T> addOnSuccessListener(Executor e, OnSuccessListener<? super T> l) { task.addOnSuccessListener(e, l); return this; }
            @Override public Task<T> addOnSuccessListener(Activity a, OnSuccessListener<? super T> l) { task.addOnSuccessListener(a, l); return this; }
            @Override public Task<T> addOnFailureListener(OnFailureListener l) { task.addOnFailureListener(l); return this; }
            @Override public Task<T> addOnFailureListener(Executor e, OnFailureListener l) { task.addOnFailureListener(e, l); return this; }
            @Override public Task<T> addOnFailureListener(Activity a, OnFailureListener l) { task.addOnFailureListener(a, l); return this; }
        };
    }
}
