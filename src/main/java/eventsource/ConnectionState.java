package eventsource;

/**
 * The stream connection's state the line parser updates (the last event id and the reconnect time
 * the server asks for); the event source implements it.
 */
public interface ConnectionState {
}
