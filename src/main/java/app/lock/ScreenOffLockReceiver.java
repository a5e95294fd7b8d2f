package app.lock;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.biometric.TouchIdAvailability;

import com.ralrotec.ui.lock.LockScreenActivity;

/**
 * The app's locker. App registers it for SCREEN_OFF broadcasts and for activity lifecycle callbacks:
 * the screen going off, or the app going to the background, marks a lock as pending, and the next
 * activity that resumes opens LockScreenActivity when biometric unlock is available and switched on.
 */
public final class ScreenOffLockReceiver extends BroadcastReceiver implements Application.ActivityLifecycleCallbacks {
    public static final int DEFAULT_VALUE = 0;

    public final TouchIdAvailability touchIdAvailability;
    public boolean lockPending;
    public int startedActivities;

    public ScreenOffLockReceiver(TouchIdAvailability touchIdAvailability) {
        this.touchIdAvailability = touchIdAvailability;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            lockPending = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The lock screen itself never triggers another lock, and showing it answers a pending
        // one; unlocking finishes it and the activity below resumes with nothing pending.
        if (!lockPending || activity instanceof LockScreenActivity) {
            lockPending = false;
            return;
        }
        lockPending = false;
        if (touchIdAvailability.execute()) {
            activity.startActivity(new Intent(activity, LockScreenActivity.class));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        // No activity left started: the app went to the background.
        if (startedActivities <= 0 && !activity.isChangingConfigurations()) {
            startedActivities = 0;
            lockPending = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
