package tasks;

import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Closes a camera frame once the scan of it has finished, successfully or not, so the analyzer gets the next one.
 */
public final class CloseImageProxyListener<T> implements OnCompleteListener<T> {

    public final ImageProxy imageProxy;

    public CloseImageProxyListener(ImageProxy imageProxy) {
        this.imageProxy = imageProxy;
    }

    @Override
    public void onComplete(Task<T> task) {
        imageProxy.close();
    }
}
