/*
 * A Runnable that performs one of several jobs chosen by kind, reading its inputs from first,
 * second and target by cast. Kind 0 passes a message to a video view's listener and kind 1 reports
 * an input format change. Kinds 2 and 3 fill in and send a logging event for the barcode-scanning
 * and text-recognition libraries, and any other kind queries an install referrer service. The two
 * constructors set the same fields but take their arguments in different orders, so an object
 * lands in a different slot depending on which one is called.
 */
package pc;

import android.content.res.Resources;
import android.os.Bundle;

import com.google.android.gms.internal.mlkit_vision_barcode.zzbw;
import com.google.android.gms.internal.mlkit_vision_text.zzbs;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class TaskRunnable implements Runnable {

    /**
     * Chooses the branch in run. Any value other than 0 to 3 takes the default branch, whose
     * target must be a ReferrerRequest and whose first must be an InstallReferrerService.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object target;

    /**
     * Takes target first. The fields must match what the chosen kind casts them to; for example
     * kind 0 needs a String in first and second and an AdVideoView in target.
     */
    public TaskRunnable(Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                String message = (String) this.first;
                String detail = (String) this.second;
                AdVideoView view = (AdVideoView) this.target;
                VideoEventListener listener = view.listener;
                // When the view has no listener, the message is dropped without any error.
                if (listener != null) {
                    ((VideoEventHandler) listener).onMessage(message, detail);
                    return;
                }
                return;
            }
            case 1: {
                RendererEventDispatcher dispatcher = (RendererEventDispatcher) this.first;
                MediaTrackFormat format = (MediaTrackFormat) this.second;
                // The reuse result comes from target and the format from second, and the
                // dispatcher's listener is called directly on the thread running this task.
                DecoderReuseResult reuseResult = (DecoderReuseResult) this.target;
                int apiLevel = RuntimeInfo.apiLevel;
                dispatcher.listener.onInputFormatChanged(format, reuseResult);
                return;
            }
            case 2: {
                // Builds a metadata message one field at a time, sets it and the event type on the
                // event, then passes the built event to logger.c.
                com.google.android.gms.internal.mlkit_vision_barcode.g2_2 logger = (com.google.android.gms.internal.mlkit_vision_barcode.g2_2) this.first;
                com.google.android.gms.internal.mlkit_vision_barcode.n_2.a_2 eventBuilder = (com.google.android.gms.internal.mlkit_vision_barcode.n_2.a_2) this.second;
                zzbw eventType = (zzbw) this.target;
                // A label of "NA" or an empty label is stored as "NA".
                String label = ((com.google.android.gms.internal.mlkit_vision_barcode.n_2) eventBuilder.b).l().l();
                if ("NA".equals(label) || "".equals(label)) {
                    label = "NA";
                }
                com.google.android.gms.internal.mlkit_vision_barcode.q0_2.a_2 metadata = com.google.android.gms.internal.mlkit_vision_barcode.q0_2.p();
                String appId = logger.a;
                // The same guard, which calls d and clears c when the builder's c flag is set,
                // runs before every write to metadata.b and eventBuilder.b in this branch.
                if (metadata.c) {
                    metadata.d();
                    metadata.c = false;
                }
                com.google.android.gms.internal.mlkit_vision_barcode.q0_2.o(metadata.b, appId);
                String appVersion = logger.b;
                if (metadata.c) {
                    metadata.d();
                    metadata.c = false;
                }
                com.google.android.gms.internal.mlkit_vision_barcode.q0_2.r(metadata.b, appVersion);
                if (metadata.c) {
                    metadata.d();
                    metadata.c = false;
                }
                com.google.android.gms.internal.mlkit_vision_barcode.q0_2.v(metadata.b, label);
                List<String> languages;
                // The language tags are cached in a static field of the logger class, and they are
                // built under the class lock only while that field is null. They come from the
                // system configuration's locales in their listed order, for example en-US then
                // fr-FR.
                synchronized (com.google.android.gms.internal.mlkit_vision_barcode.g2_2.class) {
                    languages = com.google.android.gms.internal.mlkit_vision_barcode.g2_2.i;
                    if (languages == null) {
                        localecompat.LocaleListWrapper locales = localecompat.ConfigurationLocales.getLocales(Resources.getSystem().getConfiguration());
                        com.google.android.gms.internal.mlkit_vision_barcode.g2_2.i = new ArrayList<>(locales.size());
                        for (int index = 0; index < locales.size(); index++) {
                            Locale locale = locales.get(index);
                            List<String> tags = com.google.android.gms.internal.mlkit_vision_barcode.g2_2.i;
                            components.ComponentDefinition component = mlcommon.LocaleTags.component;
                            tags.add(locale.toLanguageTag());
                        }
                        languages = com.google.android.gms.internal.mlkit_vision_barcode.g2_2.i;
                    }
                }
                if (metadata.c) {
                    metadata.d();
                    metadata.c = false;
                }
                com.google.android.gms.internal.mlkit_vision_barcode.q0_2.n(metadata.b, languages);
                if (metadata.c) {
                    metadata.d();
                    metadata.c = false;
                }
                com.google.android.gms.internal.mlkit_vision_barcode.q0_2.q(metadata.b);
                // Uses e.m() when e.q() is true; otherwise it falls back to the version registered
                // under the barcode-scanning library name. The module version just below falls
                // back to d.a() in the same way.
                String libraryVersion = logger.e.q() ? logger.e.m() : mlcommon.LibraryVersions.instance.getVersion("play-services-mlkit-barcode-scanning");
                if (metadata.c) {
                    metadata.d();
                    metadata.c = false;
                }
                com.google.android.gms.internal.mlkit_vision_barcode.q0_2.t(metadata.b, libraryVersion);
                String moduleVersion = logger.f.q() ? logger.f.m() : logger.d.a();
                if (metadata.c) {
                    metadata.d();
                    metadata.c = false;
                }
                com.google.android.gms.internal.mlkit_vision_barcode.q0_2.w(metadata.b, moduleVersion);
                if (eventBuilder.c) {
                    eventBuilder.d();
                    eventBuilder.c = false;
                }
                com.google.android.gms.internal.mlkit_vision_barcode.n_2.p((com.google.android.gms.internal.mlkit_vision_barcode.n_2) eventBuilder.b, eventType);
                eventBuilder.g(metadata);
                logger.c.a((com.google.android.gms.internal.mlkit_vision_barcode.n_2) (com.google.android.gms.internal.mlkit_vision_barcode.l2_2) eventBuilder.f());
                return;
            }
            case 3: {
                // Follows the same steps as kind 2 with the text-recognition types, and its
                // library version falls back to the name "text-recognition".
                com.google.android.gms.internal.mlkit_vision_text.z1_2 logger = (com.google.android.gms.internal.mlkit_vision_text.z1_2) this.first;
                com.google.android.gms.internal.mlkit_vision_text.l_2.a_2 eventBuilder = (com.google.android.gms.internal.mlkit_vision_text.l_2.a_2) this.second;
                zzbs eventType = (zzbs) this.target;
                String label = ((com.google.android.gms.internal.mlkit_vision_text.l_2) eventBuilder.b).l().l();
                if ("NA".equals(label) || "".equals(label)) {
                    label = "NA";
                }
                com.google.android.gms.internal.mlkit_vision_text.p0_2.a_2 metadata = com.google.android.gms.internal.mlkit_vision_text.p0_2.p();
                String appId = logger.a;
                if (metadata.c) {
                    metadata.d();
                    metadata.c = false;
                }
                com.google.android.gms.internal.mlkit_vision_text.p0_2.o(metadata.b, appId);
                String appVersion = logger.b;
                if (metadata.c) {
                    metadata.d();
                    metadata.c = false;
                }
                com.google.android.gms.internal.mlkit_vision_text.p0_2.r(metadata.b, appVersion);
                if (metadata.c) {
                    metadata.d();
                    metadata.c = false;
                }
                com.google.android.gms.internal.mlkit_vision_text.p0_2.v(metadata.b, label);
                List<String> languages;
                // The language tag cache here is a separate static field, guarded by a separate
                // class lock, from the one used by kind 2.
                synchronized (com.google.android.gms.internal.mlkit_vision_text.z1_2.class) {
                    languages = com.google.android.gms.internal.mlkit_vision_text.z1_2.i;
                    if (languages == null) {
                        localecompat.LocaleListWrapper locales = localecompat.ConfigurationLocales.getLocales(Resources.getSystem().getConfiguration());
                        com.google.android.gms.internal.mlkit_vision_text.z1_2.i = new ArrayList<>(locales.size());
                        for (int index = 0; index < locales.size(); index++) {
                            Locale locale = locales.get(index);
                            List<String> tags = com.google.android.gms.internal.mlkit_vision_text.z1_2.i;
                            components.ComponentDefinition component = mlcommon.LocaleTags.component;
                            tags.add(locale.toLanguageTag());
                        }
                        languages = com.google.android.gms.internal.mlkit_vision_text.z1_2.i;
                    }
                }
                if (metadata.c) {
                    metadata.d();
                    metadata.c = false;
                }
                com.google.android.gms.internal.mlkit_vision_text.p0_2.n(metadata.b, languages);
                if (metadata.c) {
                    metadata.d();
                    metadata.c = false;
                }
                com.google.android.gms.internal.mlkit_vision_text.p0_2.q(metadata.b);
                String libraryVersion = logger.e.q() ? logger.e.m() : mlcommon.LibraryVersions.instance.getVersion("text-recognition");
                if (metadata.c) {
                    metadata.d();
                    metadata.c = false;
                }
                com.google.android.gms.internal.mlkit_vision_text.p0_2.t(metadata.b, libraryVersion);
                String moduleVersion = logger.f.q() ? logger.f.m() : logger.d.a();
                if (metadata.c) {
                    metadata.d();
                    metadata.c = false;
                }
                com.google.android.gms.internal.mlkit_vision_text.p0_2.w(metadata.b, moduleVersion);
                if (eventBuilder.c) {
                    eventBuilder.d();
                    eventBuilder.c = false;
                }
                com.google.android.gms.internal.mlkit_vision_text.l_2.p((com.google.android.gms.internal.mlkit_vision_text.l_2) eventBuilder.b, eventType);
                eventBuilder.g(metadata);
                logger.c.a((com.google.android.gms.internal.mlkit_vision_text.l_2) (com.google.android.gms.internal.mlkit_vision_text.e2_2) eventBuilder.f());
                return;
            }
            default: {
                // Asks the referrer service for the request's package by passing a Bundle that
                // holds package_name. A null response or any exception is logged as a warning
                // rather than thrown, and the worker-thread check runs both before and after the
                // call.
                measurement.ReferrerRequest request = (measurement.ReferrerRequest) this.target;
                measurement.InstallReferrerClient client = request.client;
                String packageName = request.packageName;
                referrer.InstallReferrerService referrerService = (referrer.InstallReferrerService) this.first;
                client.host.scheduler().checkOnWorkerThread();
                Bundle bundle = new Bundle();
                bundle.putString("package_name", packageName);
                try {
                    if (referrerService.getReferrer(bundle) == null) {
                        client.host.logger().warn.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception e) {
                    client.host.logger().warn.log("Exception occurred while retrieving the Install Referrer", e.getMessage());
                }
                client.host.scheduler().checkOnWorkerThread();
                measurement.MeasurementChecks.ensureInitialized();
                throw null;
            }
        }
    }

    /**
     * Unlike the other constructor, this one takes first, second, target and then kind. The marker
     * argument only selects this overload and is not stored.
     */
    public TaskRunnable(Object first, Object second, Object target, int kind, android.support.v4.media.a_2 marker) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.target = target;
    }
}
