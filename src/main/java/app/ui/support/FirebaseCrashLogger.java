/*
 * Crash logger backed by Firebase Crashlytics that also tracks the last crash time, stored as
 * epoch seconds in an unsecured preference. The constructor seeds that value with the current time
 * while it still holds its default. It overwrites the value with the current time when Crashlytics
 * reports a crash on the previous run. getDaysSinceLastCrash turns the elapsed seconds into whole
 * days. Logging and exception recording pass straight through to Crashlytics.
 */
package app.ui.support;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ralrotec.app.data.prefs.PreferenceValue;
import com.ralrotec.app.data.prefs.PreferencesManager;

import javax.inject.Provider;

import kotlinx.datetime.Instant;

public final class FirebaseCrashLogger implements CrashLogger {
    public final FirebaseCrashlytics crashlytics;
    public final PreferencesManager preferences;
    /**
     * Must yield kotlinx.datetime Instant values, because each get is cast to Instant and any
     * other type fails with ClassCastException.
     */
    public final Provider<?> currentTimeInstantProvider;

    public FirebaseCrashLogger(FirebaseCrashlytics firebaseCrashlytics, PreferencesManager preferencesManager, Provider<?> currentTimeInstantProvider) {
        this.crashlytics = firebaseCrashlytics;
        this.preferences = preferencesManager;
        this.currentTimeInstantProvider = currentTimeInstantProvider;
        // Start counting from now when no crash time has been stored yet.
        if (((Number) preferencesManager.get(PreferenceValue.Unsecure.LastCrashTime.INSTANCE)).longValue() == ((Number) PreferenceValue.Unsecure.LastCrashTime.INSTANCE.getDefaultValue()).longValue()) {
            Object now = currentTimeInstantProvider.get();
            preferencesManager.put(Long.valueOf(((Instant) now).getEpochSeconds()), PreferenceValue.Unsecure.LastCrashTime.INSTANCE);
        }
        // Records the time of this launch as the crash moment, since Crashlytics gives only a
        // yes/no flag for the previous run.
        if (firebaseCrashlytics.didCrashOnPreviousExecution()) {
            Object now = currentTimeInstantProvider.get();
            preferencesManager.put(Long.valueOf(((Instant) now).getEpochSeconds()), PreferenceValue.Unsecure.LastCrashTime.INSTANCE);
        }
    }

    @Override
    public int getDaysSinceLastCrash() {
        int days;
        try {
            Instant lastCrash = Instant.Companion.fromEpochSeconds(
                    ((Number) this.preferences.get(PreferenceValue.Unsecure.LastCrashTime.INSTANCE)).longValue(), 0);
            Object now = this.currentTimeInstantProvider.get();
            // Integer division truncates toward zero. For example, 200,000 elapsed seconds /
            // 86,400 gives 2 days. A stored time 100,000 seconds in the future gives -1.
            days = (int) ((((Instant) now).getEpochSeconds() - lastCrash.getEpochSeconds()) / 86400L);
        } catch (Exception e) {
            this.crashlytics.log("Unable to get days since last crash");
            this.crashlytics.recordException(e);
            days = 0;
        }
        return days;
    }

    @Override
    public void recordException(Throwable throwable) {
        this.crashlytics.recordException(throwable);
    }

    @Override
    public void log(String message) {
        this.crashlytics.log(message);
    }
}
