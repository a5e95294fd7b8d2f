/*
 * Predicates that invert a Boolean emitted by a stream. Both constants, and any kind value, run
 * the same branch, so NEGATE_FIRST and NEGATE_SECOND filter identically.
 */
package app.inappmessaging;

import io.reactivex.functions.Predicate;

public final class NegatingPredicate implements Predicate
{
    public static final NegatingPredicate NEGATE_FIRST;
    public static final NegatingPredicate NEGATE_SECOND;
    public final int kind;
    
    static {
        NEGATE_FIRST = new NegatingPredicate(0);
        NEGATE_SECOND = new NegatingPredicate(1);
    }
    
    public NegatingPredicate(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final boolean test(final Object input) {
        switch (this.kind) {
            case 0:
            default: {
                // Unboxing means a null input throws NullPointerException.
                final boolean b = (Boolean)input;
                return !b;
            }
        }
    }
}
