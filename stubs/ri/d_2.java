// Stand-in for Firebase Remote Config's ConfigCacheClient internals under its short name (the served class keeps them
// private): c = the cached container task, b = the file storage.
package ri;

import com.google.android.gms.tasks.Task;

public class d_2 {
    public Task<?> c;
    public final h_2 b;

    public d_2(h_2 storageClient) {
        this.b = storageClient;
    }
}
