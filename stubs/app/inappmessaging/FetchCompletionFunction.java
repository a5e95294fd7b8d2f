// Stand-in for Firebase In-App Messaging's after-save step (FIAM is not served): logs that the fetch was cached.
package app.inappmessaging;

import android.util.Log;

import io.reactivex.functions.Action;
import messaging.FetchResponse;

public final class FetchCompletionFunction implements Action {
    public final FetchHandler handler;
    public final FetchResponse response;
    public final int kind;

    public FetchCompletionFunction(FetchHandler handler, FetchResponse response, int kind) {
        this.handler = handler;
        this.response = response;
        this.kind = kind;
    }

    @Override
    public void run() {
        Log.d("FIAM.Headless", "Wrote to cache: " + response.getMessagesList().size() + " messages");
    }
}
