/*
 * Holds a timestamp, session parameters, an index holder and flags in final public fields, and
 * serves the flags and index holder through the FlagSource accessors. The index accessor returns
 * the field named limit.
 */
package app.model;

public class FlagSourceImpl implements FlagSource {
    public final long timestamp;
    public final SessionParams config;
    public final IndexHolder limit;
    public final Flags flags;

    public FlagSourceImpl(long timestamp, SessionParams config, IndexHolder limit, Flags flags,
                          int configType, int clientId) {
        this.timestamp = timestamp;
        this.config = config;
        this.limit = limit;
        this.flags = flags;
    }

    @Override
    public Flags getFlags() {
        return flags;
    }

    @Override
    public IndexHolder getIndex() {
        return limit;
    }
}
