/*
 * Declares nothing beyond LifecycleDelegate; the activity and fragment delegates implement it.
 */
package app.lifecycle.delegate;

import lifecycle.delegates.LifecycleDelegate;

public interface LifecycleCallbacks extends LifecycleDelegate {
}
