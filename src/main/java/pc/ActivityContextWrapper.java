/*
 * Wraps a context so the wrapper's own base is the application context, while system-service
 * lookups go to the context it was given and activity launches go through that context when it is
 * an Activity. setBaseContext refreshes activity, appContext and baseContext together, and the
 * constructor calls it so all three are set from the start.
 */
package pc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;

public final class ActivityContextWrapper extends MutableContextWrapper {

    public Activity activity;
    public Context appContext;
    public Context baseContext;

    public ActivityContextWrapper(Context context) {
        super(context);
        setBaseContext(context);
    }

    @Override
    public final Object getSystemService(String name) {
        // Uses the context that was passed in, not the application context the wrapper is based
        // on.
        return this.baseContext.getSystemService(name);
    }

    @Override
    public final void setBaseContext(Context context) {
        this.appContext = context.getApplicationContext();
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.baseContext = context;
        // The application context becomes the wrapper's base, while the given context is kept only
        // in baseContext.
        super.setBaseContext(this.appContext);
    }

    @Override
    public final void startActivity(Intent intent) {
        Activity activity = this.activity;
        // When the given context was an Activity, the launch goes through it, so the new screen
        // joins that activity's task.
        if (activity != null) {
            activity.startActivity(intent);
            return;
        }
        // Starting without an activity needs FLAG_ACTIVITY_NEW_TASK. addFlags keeps any flags
        // already on the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.appContext.startActivity(intent);
    }
}
