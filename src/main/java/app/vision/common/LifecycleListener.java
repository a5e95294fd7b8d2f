package app.vision.common;

import android.content.Context;

/**
 * Told when a component is attached to and created in a context.
 */
public interface LifecycleListener {

    void onAttach(Context context);

    void onCreate(Context context);
}
