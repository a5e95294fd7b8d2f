package app.tracing;

import java.util.Iterator;
import java.util.Map;

/**
 * Text-based carrier from which trace context entries are read.
 */
public interface TextMap extends Iterable<Map.Entry<String, String>> {

    /**
     * Returns an iterator over the key-value pairs of the carrier.
     */
    @Override
    Iterator<Map.Entry<String, String>> iterator();
}
