/*
 * Runs injection for a HiltMainActivity the first time a context becomes available.
 */
package app.mainactivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.ralrotec.ui.activity.main.MainActivity;

public class MainContextListener implements OnContextAvailableListener {
    public final HiltMainActivity activity;
    public MainContextListener(HiltMainActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before attach runs, so later context callbacks skip injection; the casts
        // require a MainActivityAttacher component and a MainActivity.
        if (!activity.injected) {
            activity.injected = true;
            ((MainActivityAttacher) activity.generatedComponent())
                    .attach((MainActivity) activity);
        }
    }
}
