/*
 * An RxJava Action that, when run, acts on the message held in session.h. Unless message.b.b is
 * set, it hands an i1_2 to the object returned by aMon.c.getId() and calls aMon.c with the
 * "fiam_action" tag. In every case it then queues one c_2 task for each value in aMon.f.a.
 */
package app.inappmessaging;

import io.reactivex.functions.Action;

public final class ActionTask implements Action {
    public final t_2 session;
    public final th.a_2 callback;

    @Override
    public final void run() {
        final t_2 session = this.session;
        final th.a_2 callback = this.callback;
        final l1_2 aMon = session.f;
        final th.h_2 message = session.h;
        // The flag only gates these two aMon calls; the listener loop below runs whether or not it
        // is set.
        if (!message.b.b) {
            aMon.c.getId().g(new i1_2(aMon, message));
            aMon.c(message, "fiam_action", true);
        }
        // Notify every registered click listener on the callback executor
        for (final l_2.a_2 aMon2 : aMon.f.a.values()) {
            l_2.f.execute(new androidx.camera.camera2.internal.c_2(aMon2, message, callback, 1));
        }
    }

    public ActionTask(final t_2 session, final th.a_2 callback) {
        this.session = session;
        this.callback = callback;
    }
}
