// Stand-in for helpers the shrinker merged under this shortened name: s = Hilt's Contexts.getApplication
// (handing on to it); D(int) is called once after a push-token refresh and does nothing here.
package o4;

import android.app.Application;
import android.content.Context;

import dagger.hilt.android.internal.Contexts;

public final class f_2 {
    private f_2() {
    }

    /** Contexts.getApplication */
    public static Application s(Context context) {
        return Contexts.getApplication(context);
    }

    public static void D(int value) {
    }
}
