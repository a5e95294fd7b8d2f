// Library code the shrinker merged into ScreenAdapter (CameraX Camera2 capture-options clearing), moved here
// unchanged; no app code reaches it (the app builds ScreenAdapter as the interest screen's four-way function).
package app.ui2;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import cameracontrol.ClearOptionsRunnable;

final class ScreenAdapterLibraryInternals implements CallbackToFutureAdapter.Resolver {
    public Object target;

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The target must be a Camera2Control. The work runs on the control's executor, and the
        // returned string only labels the future.
        Camera2Control control = (Camera2Control) this.target;
        control.executor.execute(new ClearOptionsRunnable(control, completer, 2));
        return "clearCaptureRequestOptions";
    }
}
