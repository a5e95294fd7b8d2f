/*
 * MainContextListener casts the activity component to this type and calls attach with the
 * activity.
 */
package app.mainactivity;

import com.ralrotec.ui.activity.main.MainActivity;

public interface MainActivityAttacher {
    void attach(MainActivity target);
}
