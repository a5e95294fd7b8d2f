// Stands in for Firebase In-App Messaging's TriggeringCondition under its short name (firebase-inappmessaging is not served): what shows a campaign: a built-in trigger or an analytics event
package eh;

public final class g {
    private final String fiamTrigger;
    private final Event event;

    public g(String fiamTrigger, Event event) {
        this.fiamTrigger = fiamTrigger;
        this.event = event;
    }

    /** The built-in trigger, e.g. "ON_FOREGROUND". */
    public CharSequence i() {
        return fiamTrigger;
    }

    /** The analytics event. */
    public Event h() {
        return event;
    }

    public static final class Event {
        private final String name;

        public Event(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
