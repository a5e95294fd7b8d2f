package app.ui2;

import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.FragmentResultListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralrotec.ui.history.debit.ui.DebitCardTransactionHistoryFragment;
import com.pelleza.internal.ga_2;

import java.util.List;

import kotlinfunctions.ResultFunction;

import tasks.SuccessContinuation;
import tasks.Task;
import tasks.Tasks;

import kotlin.jvm.internal.Intrinsics;

import capture.AddOptionsRunnable;

/**
 * Dispatches several callback interfaces to the object it wraps.
 */
public final class ListenerAdapter implements CallbackToFutureAdapter.Resolver, FragmentResultListener, SuccessContinuation,
        SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback {
    /**
     * Each callback casts target to its own type. A mismatched target throws ClassCastException.
     */
    public final Object target;

    public ListenerAdapter(Object target) {
        this.target = target;
    }

    @Override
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

    @Override
    public void onActivityResult(Object result) {
        // The result must be a List<String>.
        ga_2.a((ga_2) this.target, (List<String>) result);
    }

    @Override
    public void onFragmentResult(String result, android.os.Bundle bundle) {
        ResultFunction this_ = (ResultFunction) this.target;
        Intrinsics.checkNotNullParameter(this_, "$tmp0");
        Intrinsics.checkNotNullParameter(result, "p0");
        Intrinsics.checkNotNullParameter(bundle, "p1");
        // The key and bundle are forwarded unchanged.
        this_.invoke(result, bundle);
    }

    @Override
    public void onRefresh() {
        DebitCardTransactionHistoryFragment this$0 = (DebitCardTransactionHistoryFragment)this.target;
        int initMarker = DebitCardTransactionHistoryFragment.INIT_MARKER;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.refreshHistory();
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The target must be a Camera2Control. The returned string only labels the future.
        Camera2Control control = (Camera2Control)this.target;
        control.executor.execute(new AddOptionsRunnable(control, completer, 2));
        return "addCaptureRequestOptions";
    }
}
