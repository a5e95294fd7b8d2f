package app.tracing;

/**
 * Data serialization formats for span contexts.
 */
public interface TracingFormat<C> {

    /**
     * A named format.
     */
    final class Format<C> implements TracingFormat<C> {

        /**
         * Injection format; the carrier is a {@link TextMapWriter}.
         */
        public static final TracingFormat<TextMapWriter> INJECT = new Format<>("TEXT_MAP_INJECT");

        /**
         * Extraction format; the carrier is a {@link TextMap}.
         */
        public static final TracingFormat<TextMap> EXTRACT = new Format<>("TEXT_MAP_EXTRACT");

        public final String name;

        /**
         * equals is not overridden, so formats compare by identity. Two formats created with the
         * same name are still different.
         */
        public Format(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            // For example, INJECT prints as "Format.TEXT_MAP_INJECT".
            return Format.class.getSimpleName() + "." + name;
        }
    }
}
