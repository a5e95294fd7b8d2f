// Stand-in for Hilt's dagger.hilt.android.internal.modules.ApplicationContextModule under its shortened name
// (a = the application context; the real module is final, so it is held in b).
package oy;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

public final class a_2 {
    public final Context a;
    public final ApplicationContextModule b;

    public a_2(Context context) {
        this.a = context;
        this.b = new ApplicationContextModule(context);
    }
}
