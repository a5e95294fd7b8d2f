// Stands in for Iterable's request client (com.iterable:iterableapi is not served): builds the requests; with nothing remote to reach, each one is logged and dropped
package com.iterable.iterableapi;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class IterableApiClient {
    private static final String TAG = "IterableApi";

    /** The API this client serves. */
    public final c_2.c_3 a;
    private final IterableRequestProcessor processor = new IterableRequestProcessor();

    IterableApiClient(c_2.c_3 provider) {
        this.a = provider;
    }

    /** Adds the signed-in user to a request body: the email, or else the user id. */
    public void a(JSONObject body) throws JSONException {
        c_2 api = a.this$0;
        if (api.d != null) {
            body.put("email", api.d);
        } else if (api.e != null) {
            body.put("userId", api.e);
        }
    }

    public IterableRequestProcessor d() {
        return processor;
    }

    /** Sends a POST request to the given path; the stand-in only logs it. */
    public void f(String path, JSONObject body) {
        processor.send(path, body);
    }

    /** Turns offline mode (requests queued on the device) on or off. */
    public void h(boolean offlineMode) {
        processor.offlineMode = offlineMode;
    }

    /** Holds the requests of this client; the stand-in keeps none. */
    public static final class IterableRequestProcessor {
        boolean offlineMode;

        void send(String path, JSONObject body) {
            Log.d(TAG, "not sent (no server): " + path + " " + body);
        }

        /** Drops the signed-out user's queued requests; none are queued here. */
        public void e(Context context) {
        }
    }
}
