/*
 * Callback set for a stream's lifecycle, messages and comments; only onError declares no checked
 * exception.
 */
package eventsource;

public interface EventHandler {

    void onOpen() throws Exception;

    void onClosed() throws Exception;

    void onMessage(String event, MessageEvent messageEvent) throws Exception;

    void onComment(String comment) throws Exception;

    void onError(Throwable t);

}
