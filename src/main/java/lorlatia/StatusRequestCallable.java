/*
 * Delays building an UpdateZenriRexStatusRequest for a fixed status until call() runs, so a
 * Callable-based source creates the request body only when subscribed.
 */
package lorlatia;

import com.ralrotec.data.network.data.ZenriRex;
import com.ralrotec.data.network.data.UpdateZenriRexStatusRequest;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class StatusRequestCallable implements Callable {
    public final ZenriRex.Status newStatus;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ZenriRex.Status status = this.newStatus;
        // A null status throws here instead of yielding a request.
        Intrinsics.checkNotNullParameter(status, "$newStatus");
        return new UpdateZenriRexStatusRequest(status);
    }

    public StatusRequestCallable(ZenriRex.Status newStatus) {
        this.newStatus = newStatus;
    }
}
