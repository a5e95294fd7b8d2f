/*
 * Declares a scanner that turns an input image into an asynchronous Task of results and that
 * closes itself when an observed lifecycle reaches ON_DESTROY.
 */
package app.barcode;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.Closeable;
import java.util.List;

import ej.a_2;
import com.google.android.gms.tasks.Task;

public interface BarcodeScanner extends LifecycleObserver, Closeable {

    Task<List<BarcodeResult>> process(a_2 inputImage);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();
}
