package app.ui.bindings;

// Payload telling that a column cell changed
public final class ChangeMarker {

    /**
     * Matched by identity, so only this one instance counts as a change payload.
     */
    public static final Object marker = new Object();

}
