/*
 * Holds an activity and a message and, when run, shows that message in the activity's alert
 * bubble, so the update can be posted as a Runnable.
 */
package com.dalratix.idplus.scanner.passport;

public final class AlertUpdateTask implements Runnable {
    public final PassportScannerActivity activity;
    public final String message;

    @Override
    public final void run() {
        activity.getBinding().alertBubble.update(message);
    }

    public AlertUpdateTask(PassportScannerActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }
}
