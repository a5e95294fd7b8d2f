// Stand-in for Firebase Remote Config's ConfigStorageClient internals under its short name (the served class keeps them
// private): a = the context whose files hold the configs, b = the file name.
package ri;

import android.content.Context;

public class h_2 {
    public final Context a;
    public final String b;

    public h_2(Context context, String fileName) {
        this.a = context;
        this.b = fileName;
    }
}
