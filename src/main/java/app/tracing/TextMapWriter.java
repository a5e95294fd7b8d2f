package app.tracing;

/**
 * Text-based carrier into which trace context entries are written.
 */
public interface TextMapWriter {

    /**
     * Adds a string field to the carrier.
     *
     * @param key Key string to write
     * @param value Value string to write
     */
    void put(String key, String value);
}
