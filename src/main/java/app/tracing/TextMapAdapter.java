package app.tracing;

import java.util.Iterator;
import java.util.Map;

/**
 * A {@link TextMap} backed by a {@link Map}.
 */
public class TextMapAdapter implements TextMap {

    public final Map<String, String> map;

    /**
     * Constructs a TextMap for a given Map.
     * @param map Map to wrap in a TextMap.
     */
    public TextMapAdapter(Map<String, String> map) {
        // No copy is taken, so later changes to the map show through the adapter.
        this.map = map;
    }

    @Override
    public Iterator<Map.Entry<String, String>> iterator() {
        return map.entrySet().iterator();
    }
}
