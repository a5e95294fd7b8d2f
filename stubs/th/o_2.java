// Stands in for Firebase In-App Messaging's TriggeredInAppMessage under its short name (firebase-inappmessaging is not served): a message and the event that triggered it
package th;

public final class o_2 {
    public final h_2 a;
    /** The triggering event's name. */
    public final String b;

    public o_2(h_2 message, String triggeringEvent) {
        this.a = message;
        this.b = triggeringEvent;
    }
}
