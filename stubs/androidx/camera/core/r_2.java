// Stand-in for CameraX's ProcessingImageReader internals under its short name (the class is gone from the served
// CameraX): a = its lock, k = the completer of its close future.
package androidx.camera.core;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class r_2 {
    public final Object a = new Object();
    public CallbackToFutureAdapter.Completer<Void> k;
}
