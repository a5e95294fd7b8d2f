/*
 * Bundles many unrelated one-shot jobs into one Runnable. The constructor stores a target object
 * and an integer kind. run switches on kind, casts target to the type that branch expects and
 * performs one action on it. The branches release camera surfaces and threads, end a database
 * transaction, settle a loading flag, start up the performance-monitoring transport, and show the
 * keyboard on input fields of several screens. Any kind outside 0 to 9 falls to the default
 * diagnostics branch, and a target of the wrong type for its kind fails with ClassCastException.
 */
package app.tasks;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.HandlerThread;
import android.view.Surface;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;


import app.chart.EaseOutInterpolator;
import kotlin.jvm.internal.Intrinsics;
import app.databinding.DepositFormBindingBase;
import app.databinding.LoginFormBindingBase;
import app.firebase.AppHandle;
import app.inappmessaging.LoadingState;
import app.perf.config.PerfConfig;
import app.perf.inject.LazyProvider;
import app.perf.session.AppStateTracker;
import app.perf.sink.SinkFactory;
import app.perf.transport.EventRateLimiter;
import app.perf.transport.LogTransport;
import app.perf.transport.PendingEvent;
import app.perf.transport.PerfTransport;
import app.perf.util.OptionalValue;
import app.perf.util.Rate;
import app.ui.base.ErrorHandlingFragment;

import com.google.protobuf.GeneratedMessageLite;
import com.ralrotec.R;
import com.ralrotec.ui.funds.zalnelor.withdraw.ZalneLorWithdrawFragment;
import com.ralrotec.ui.login.LoginFragment;
import com.ralrotec.ui.registration.address.RegistrationAddressFragment;
import com.ralrotec.utils.ExtensionUtilsKt;
import com.launchdarkly.sdk.android.DiagnosticEventProcessor;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class ActionRunnable implements Runnable {
    /**
     * Fixed at construction and selects the branch that run executes; the same class serves every
     * job, so the number alone decides behaviour.
     */
    public final int kind;
    /**
     * Receiver of the action; its runtime type must match the cast made by the branch for kind.
     */
    public final Object target;

    public ActionRunnable(Object self, int i) {
        this.kind = i;
        this.target = self;
    }

    @Override
    public final void run() {
        // Read only by kind 4, where it becomes the new value of the loading flag.
        boolean cleared = false;
        switch (this.kind) {
            case 0: {
                // Decrements the use count of every output surface held by the processing capture
                // session, so those surfaces can be released once nothing else holds them.
                androidx.camera.core.impl.DeferrableSurfaces.decrementAll(
                        androidx.camera.camera2.internal.ProcessingCaptureSessionFields.outputSurfaces(this.target));
                return;
            }
            case 1: {
                ((HandlerThread) this.target).quitSafely();
                return;
            }
            case 2: {
                ((Surface) this.target).release();
                return;
            }
            // Sends END TRANSACTION with an empty argument list through the target's a field;
            // SwitchRunnable kind 3 sends TRANSACTION SUCCESSFUL the same way.
            case 3: {
                ((androidx.room.e_2) this.target).a
                        .a("END TRANSACTION", Collections.<Object>emptyList());
                return;
            }
            case 4: {
                LoadingState state = (LoadingState) this.target;
                boolean isLoading = state.loading;
                // cleared ends up true only when loading is true and finished is false. For
                // example, loading=true and finished=false keeps loading true, loading=true and
                // finished=true sets it false, and loading=false stays false.
                if (isLoading && state.finished || !isLoading) {
                } else {
                    cleared = true;
                }
                state.loading = cleared;
                return;
            }
            case 5: {
                PerfTransport perf = (PerfTransport) this.target;
                AppHandle firebaseApp = perf.firebaseApp;
                firebaseApp.checkActive();
                // The chained assignment stores the app context and then its package name, which
                // later feeds the Android info block.
                perf.packageName = (perf.context = firebaseApp.context).getPackageName();
                perf.configResolver = PerfConfig.getInstance();
                Context context = perf.context;
                TimeUnit unit = TimeUnit.MINUTES;
                // Allows 100 events per 1 minute. The rate limiter below receives this rate
                // together with the context and the number 500.
                Rate rate = new Rate(100L, 1L, unit);
                perf.rateLimiter = new EventRateLimiter(context, rate, 500L);
                perf.appStateTracker = AppStateTracker.getInstance();
                Object logger = LogTransport.logger;
                LazyProvider<SinkFactory> transportFactoryProvider = perf.transportFactoryProvider;
                PerfConfig config = perf.configResolver;
                Objects.requireNonNull(config);
                ConfigurationConstants$LogSourceName current = ConfigurationConstants$LogSourceName.a;
                ConfigurationConstants$LogSourceName logSourceName;
                // The log-source-name singleton is created lazily under the class lock, so
                // concurrent initializations end up sharing one instance.
                synchronized (ConfigurationConstants$LogSourceName.class) {
                    if (ConfigurationConstants$LogSourceName.a == null) {
                        ConfigurationConstants$LogSourceName.a = new ConfigurationConstants$LogSourceName();
                    }
                    logSourceName = ConfigurationConstants$LogSourceName.a;
                }
                Objects.requireNonNull(logSourceName);
                // Remote config gives a numeric log source id, or -1 when none is set; the id is
                // only useful if the known-names map contains it.
                long logSourceId = config.remoteConfig.getRemoteConfigValueOrDefault("fpr_log_source", -1L).longValue();
                Map<Long, String> logSourceNames = ConfigurationConstants$LogSourceName.b;
                String logSource;
                // A known id with a non-null name wins and is saved to the device cache. Otherwise
                // a previously cached name is used, and if there is none the literal FIREPERF is
                // used.
                if (logSourceNames.containsKey(logSourceId) && (logSource = logSourceNames.get(logSourceId)) != null) {
                    config.deviceCache.setValue("com.google.firebase.perf.LogSourceName", logSource);
                } else {
                    OptionalValue<String> cached = config.getCachedString(logSourceName);
                    if (cached.isAvailable()) {
                        logSource = cached.get();
                    } else {
                        logSource = "FIREPERF";
                    }
                }
                perf.transport = new LogTransport(transportFactoryProvider, logSource);
                AppStateTracker tracker = perf.appStateTracker;
                PerfTransport instance = PerfTransport.instance;
                // The tracker keeps only a weak reference to the transport, so subscribing does
                // not by itself keep the instance alive.
                WeakReference weakReference = new WeakReference<>(instance);
                synchronized (tracker.subscribers) {
                    tracker.subscribers.add(weakReference);
                }
                // Builds the application-info message: the app id, and then an Android block with
                // the package name, SDK version and app version name.
                com.google.firebase.perf.v1.c_2.b_2 applicationInfo = com.google.firebase.perf.v1.c_2.s();
                perf.appInfoBuilder = applicationInfo;
                AppHandle firebaseApp2 = perf.firebaseApp;
                firebaseApp2.checkActive();
                String applicationId = firebaseApp2.options.applicationId;
                // Protobuf-lite builders share their instance until they are mutated, so
                // copyOnWrite must come before each setter call on instance.
                applicationInfo.copyOnWrite();
                com.google.firebase.perf.v1.c_2.h(applicationInfo.instance, applicationId);
                com.google.firebase.perf.v1.a_2.b_2 androidInfo = com.google.firebase.perf.v1.a_2.n();
                String packageName = perf.packageName;
                androidInfo.copyOnWrite();
                com.google.firebase.perf.v1.a_2.h((com.google.firebase.perf.v1.a_2) androidInfo.instance, packageName);
                String sdkVersion = "20.0.4";
                androidInfo.copyOnWrite();
                com.google.firebase.perf.v1.a_2.i((com.google.firebase.perf.v1.a_2) androidInfo.instance, sdkVersion);
                Context applicationContext = perf.context;
                String versionName = "";
                // The version name stays empty if the package lookup throws NameNotFoundException
                // or reports a null versionName.
                try {
                    PackageManager packageManager =
                            applicationContext.getPackageManager();
                    String installedVersion = packageManager.getPackageInfo(
                            applicationContext.getPackageName(), 0).versionName;
                    if (installedVersion != null) {
                        versionName = installedVersion;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                }
                androidInfo.copyOnWrite();
                com.google.firebase.perf.v1.a_2.j((com.google.firebase.perf.v1.a_2) androidInfo.instance, versionName);
                com.google.firebase.perf.v1.a_2 builtInfo = (com.google.firebase.perf.v1.a_2) androidInfo.build();
                applicationInfo.copyOnWrite();
                com.google.firebase.perf.v1.c_2.l(applicationInfo.instance, builtInfo);
                // initialized is set only once the app info is complete, and only then are the
                // queued events replayed.
                perf.initialized.set(true);
                // Drains every event queued before initialization; a null poll result, possible if
                // another thread empties the queue first, is skipped.
                for (; !perf.pendingEvents.isEmpty(); ) {
                    PendingEvent event = perf.pendingEvents.poll();
                    if (event != null) {
                        // Each event is handed to the executor wrapped in BoundRunnable kind 4
                        // together with this transport.
                        perf.executor.execute(new BoundRunnable(perf, event, 4));
                    }
                }
                return;
            }
            case 6: {
                ErrorHandlingFragment errorHandlingFragment = (ErrorHandlingFragment)
                        this.target;
                // Throws if the fragment is null, in the same way for kinds 7, 8 and 9.
                Intrinsics.checkNotNullParameter(errorHandlingFragment, "this$0");
                errorHandlingFragment.getLoadingState();
                return;
            }
            case 7: {
                ZalneLorWithdrawFragment zalneLorWithdrawFragment = (ZalneLorWithdrawFragment)
                        this.target;
                Intrinsics.checkNotNullParameter(zalneLorWithdrawFragment, "this$0");
                DepositFormBindingBase binding = zalneLorWithdrawFragment.getBinding();
                // checkNotNull throws if the view binding is already null, for example after the
                // fragment's view has been destroyed.
                Intrinsics.checkNotNull(binding);
                EditText editText = binding.fragmentZalneLorWithdrawAmount;
                Intrinsics.checkNotNullExpressionValue(editText,
                        "binding.fragmentZalneLorWithdrawAmount");
                // Focuses the withdraw amount field and raises the soft keyboard.
                ExtensionUtilsKt.showSoftKeyboard(editText);
                return;
            }
            case 8: {
                LoginFragment loginFragment = (LoginFragment) this.target;
                Intrinsics.checkNotNullParameter(loginFragment, "this$0");
                // Every step is null-checked, so a detached fragment skips the background change,
                // but the button animation and keyboard below still run.
                Activity activity = loginFragment.getActivity();
                if (activity != null) {
                    Resources resources = activity.getResources();
                    if (resources != null) {
                        int backgroundColor = resources.getColor(R.color.white, null);
                        Activity activity2 = loginFragment.getActivity();
                        if (activity2 != null) {
                            Window window = activity2.getWindow();
                            if (window != null) {
                                window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
                            }
                        }
                    }
                }
                LoginFormBindingBase binding = loginFragment.binding;
                Intrinsics.checkNotNull(binding);
                // Fades the login button to full opacity over 400 ms with an ease-out curve.
                binding.loginButton.animate().alpha(1.0f).setDuration(400L).setInterpolator(new EaseOutInterpolator()).start();
                LoginFormBindingBase binding2 = loginFragment.binding;
                Intrinsics.checkNotNull(binding2);
                // Raises the keyboard on the inner EditText of the email input.
                ExtensionUtilsKt.showSoftKeyboard(binding2.emailInput.editText);
                return;
            }
            case 9: {
                RegistrationAddressFragment registrationAddressFragment = (RegistrationAddressFragment)
                        this.target;
                Intrinsics.checkNotNullParameter(registrationAddressFragment, "this$0");
                AutoCompleteTextView autoCompleteTextView =
                        (AutoCompleteTextView) registrationAddressFragment._$_findCachedViewById(R.id.addressEditText);
                Intrinsics.checkNotNullExpressionValue(autoCompleteTextView, "addressEditText");
                // Raises the keyboard on the cached address field; the not-null check throws if
                // the view lookup returned null.
                ExtensionUtilsKt.showSoftKeyboard(autoCompleteTextView);
                return;
            }
            default: {
                // Passes the diagnostics processor to its static a method.
                DiagnosticEventProcessor.a(
                        (DiagnosticEventProcessor) this.target);
                return;
            }
        }
    }
}
