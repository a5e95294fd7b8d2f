/*
 * Holds one shared marker object used as a RecyclerView change payload.
 */
package app.ui.listeners;

public final class DiffPayloads {
    public static final Object changePayload = new Object();
}
