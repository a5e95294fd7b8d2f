// Library code the shrinker merged into ListenerAdapter (Firebase Remote Config's two-task continuation, an
// activity-result callback of a library class, CameraX Camera2 capture-options completer), moved here unchanged;
// no app code reaches it (the app only builds ListenerAdapter as a refresh listener).
package app.ui2;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.pelleza.internal.ga_2;
import java.util.List;
import tasks.Task;
import tasks.Tasks;
import capture.AddOptionsRunnable;

final class ListenerAdapterLibraryInternals {
    public Object target;

    public Task then(Object obj) {
        auth.AuthFlow this_ = (auth.AuthFlow)this.target;
        Void voidParameter = (Void)obj;

        // Both tasks are requested before waiting on them. The continuation runs on the flow's
        // executor and receives both tasks.
        Task<authdata.TaskResult> incomingSalesforceAuthenticationSource = this_.primarySource.get();
        Task<authdata.TaskResult> bridgeLinkSource = this_.secondarySource.get();
        Task allSources = Tasks.whenAllComplete(incomingSalesforceAuthenticationSource, bridgeLinkSource);
        return allSources.continueWithTask(this_.executor, new auth.AuthContinuation(this_, incomingSalesforceAuthenticationSource, bridgeLinkSource));
    }

    public void onActivityResult(Object result) {
        // The result must be a List<String>.
        ga_2.a((ga_2) this.target, (List<String>) result);
    }

    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The target must be a Camera2Control. The returned string only labels the future.
        Camera2Control control = (Camera2Control)this.target;
        control.executor.execute(new AddOptionsRunnable(control, completer, 2));
        return "addCaptureRequestOptions";
    }
}
