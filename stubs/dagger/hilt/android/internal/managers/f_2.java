// Stand-in for Hilt's dagger.hilt.android.internal.managers.FragmentComponentManager under its shortened name,
// handing on to it: b(context) = findActivity, p1() = generatedComponent().
package dagger.hilt.android.internal.managers;

import android.content.Context;

import androidx.fragment.app.Fragment;

public class f_2 extends FragmentComponentManager {
    public f_2(Fragment fragment) {
        super(fragment);
    }

    /** findActivity */
    public static Context b(Context context) {
        return FragmentComponentManager.findActivity(context);
    }

    /** generatedComponent */
    public Object p1() {
        return generatedComponent();
    }
}
