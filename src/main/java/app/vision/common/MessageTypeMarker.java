package app.vision.common;

/** Marker interface parameterized by a message type. */
public interface MessageTypeMarker<MessageType> {}
