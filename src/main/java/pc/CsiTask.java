/*
 * A single Runnable that performs one of several jobs chosen by kind, casting target to the type
 * that job needs. Kinds 0, 5 and 6 just delegate. Kind 1 drains a reporter's queue in a loop, kind
 * 2 stops a video handler's timer and posts a follow-up, kind 3 marks a load tracker finished, and
 * kind 4 completes an init future with true. Kind 7 builds the inspector JSON for a web view, and
 * any other kind registers a module under id 1036. A target of the wrong type for its kind fails
 * with ClassCastException.
 */
package pc;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.zzt;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class CsiTask implements Runnable {

    /**
     * Selects the branch in run, and every value above 7 takes the default branch.
     */
    public final int kind;

    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((DeferredAction) this.target).perform();
                return;
            case 1: {
                CsiReporter reporter = (CsiReporter) this.target;
                // Loops until interrupted: take blocks while the queue is empty, and an
                // InterruptedException from take or toPayload logs and ends the loop. An event
                // whose payload URL is null or empty is dropped without sending.
                while (true) {
                    CsiEvent event;
                    CsiPayload payload;
                    try {
                        event = reporter.queue.take();
                        payload = event.toPayload();
                    } catch (InterruptedException e) {
                        AdLog.error("CsiReporter:reporter interrupted", e);
                        return;
                    }
                    if (!TextUtils.isEmpty(payload.url)) {
                        LinkedHashMap<String, String> baseParams = reporter.baseParams;
                        Map<String, String> params;
                        // The event's params reference is read while its lock is held, and the
                        // merge with the reporter's base params and the send happen after the lock
                        // is released.
                        synchronized (event.lock) {
                            zzt.zzo().b();
                            params = event.params;
                        }
                        reporter.send(reporter.mergeParams(baseParams, params), payload);
                    }
                }
            }
            case 2: {
                VideoEventListener listener = ((AdVideoView) this.target).listener;
                // With no listener nothing happens; otherwise the timer is stopped before the
                // follow-up task is posted.
                if (listener != null) {
                    VideoEventHandler handler = (VideoEventHandler) listener;
                    handler.timer.stop();
                    com.google.android.gms.ads.internal.util.zzt.zza.post(new VideoEventTask(handler, 0));
                    return;
                }
                return;
            }
            case 3: {
                LoadTracker tracker = ((WebViewCallback) this.target).owner.tracker;
                // update and the finished flag are set in one synchronized block, so other code
                // that locks the tracker sees both changes or neither.
                synchronized (tracker) {
                    tracker.update();
                    tracker.finished = true;
                }
                return;
            }
            case 4: {
                InitTracker initTracker = (InitTracker) this.target;
                synchronized (initTracker) {
                    // The isDone check makes a repeated run a no-op instead of completing the
                    // future a second time.
                    if (!initTracker.result.isDone()) {
                        initTracker.result.complete(Boolean.TRUE);
                    }
                }
                return;
            }
            case 5:
                ((AdEventRelay) this.target).dispatch();
                return;
            case 6:
                ((BackgroundJob) this.target).execute();
                return;
            case 7: {
                InspectorBridge bridge = (InspectorBridge) this.target;
                InspectorWebView webView = bridge.webView;
                AdInspector inspector = bridge.inspector;
                JSONObject jsonObject;
                synchronized (inspector) {
                    jsonObject = new JSONObject();
                    try {
                        jsonObject.put("platform", "ANDROID");
                        jsonObject.put("internalSdkVersion", inspector.sdkVersion);
                        jsonObject.put("adapters", inspector.adapters.toJson());
                        // extrasExpiry is compared with the clock value divided by 1000; once it
                        // is smaller, networkExtras is replaced with an empty JSON object and
                        // stays that way.
                        if (inspector.extrasExpiry < zzt.zzA().a() / 1000L) {
                            inspector.networkExtras = "{}";
                        }
                        jsonObject.put("networkExtras", inspector.networkExtras);
                        jsonObject.put("adSlots", inspector.adSlotsJson());
                        jsonObject.put("appInfo", inspector.appInfo.toJson());
                        String cld = zzt.zzo().c().zzg().e;
                        if (!TextUtils.isEmpty(cld)) {
                            jsonObject.put("cld", new JSONObject(cld));
                        }
                        Flag<Boolean> policyFlag = Flags.policyViolationsEnabled;
                        FlagConfig config = FlagConfig.instance;
                        // Policy data is added only when the flag is on and the string is
                        // non-empty. The string must parse as a JSON object, or the handler below
                        // stops the build at this point.
                        if (config.store.get(policyFlag).booleanValue() && !TextUtils.isEmpty(inspector.policyViolations)) {
                            String valueOf = String.valueOf(inspector.policyViolations);
                            AdLog.info(valueOf.length() != 0 ? "Policy violation data: ".concat(valueOf) : new String("Policy violation data: "));
                            jsonObject.put("policyViolations", new JSONObject(inspector.policyViolations));
                        }
                        Flag<Boolean> openActionFlag = Flags.openActionEnabled;
                        if (config.store.get(openActionFlag).booleanValue()) {
                            jsonObject.put("openAction", inspector.openAction);
                            jsonObject.put("gesture", inspector.gesture);
                        }
                    } catch (JSONException e) {
                        zzt.zzo().f(e, "Inspector.toJson");
                        AdLog.error("Ad inspector encountered an error", e);
                    }
                }
                webView.setVariable("window.inspectorInfo", jsonObject.toString());
                return;
            }
            default: {
                // Creates a module, stores it in the host's map under 1036, registers a callback
                // for it under the same id, then flushes and starts the registry in that order.
                final ModuleHost host = (ModuleHost) this.target;
                final HostModule module = host.createModule();
                ModuleCallback callback = new ModuleCallback(module, 1);
                host.modules.put(1036, module);
                ModuleRegistry registry = host.registry;
                registry.register(1036, callback);
                registry.flush();
                host.registry.start();
                return;
            }
        }
    }

    public CsiTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
