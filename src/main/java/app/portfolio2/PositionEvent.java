/*
 * Models position changes as two immutable event types: a closed position carrying only its
 * symbol, and an updated one carrying symbol and balance. Both compare by value, so equal events
 * can be matched or deduplicated.
 */
package app.portfolio2;

import java.math.BigDecimal;
import java.util.Objects;

public abstract class PositionEvent {
    public PositionEvent() {}

    public static final class PositionClosed extends PositionEvent {
        public final String symbol;

        public PositionClosed(String symbol) {
            super();
            this.symbol = symbol;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PositionClosed)) {
                return false;
            }
            PositionClosed other = (PositionClosed) o;
            // Two closed events are equal when their symbols are equal, null included.
            return Objects.equals(symbol, other.symbol);
        }

        @Override
        public int hashCode() {
            return symbol.hashCode();
        }

        @Override
        public String toString() {
            return "PositionClosed(symbol=" + symbol + ')';
        }
    }

    public static final class PositionUpdated extends PositionEvent {
        public final BigDecimal balance;
        public final String symbol;

        public PositionUpdated(BigDecimal balance, String symbol) {
            super();
            this.balance = balance;
            this.symbol = symbol;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PositionUpdated)) {
                return false;
            }
            PositionUpdated other = (PositionUpdated) o;
            // BigDecimal.equals also compares scale, so balances 1.0 and 1.00 make two events
            // unequal.
            if (!Objects.equals(balance, other.balance)) {
                return false;
            }
            return Objects.equals(symbol, other.symbol);
        }

        @Override
        public int hashCode() {
            // A null balance hashes as 0; for example a balance hash of 2 and a symbol hash of 5
            // give 2 * 31 + 5 = 67.
            int result = (balance == null ? 0 : balance.hashCode()) * 31;
            return symbol.hashCode() + result;
        }

        @Override
        public String toString() {
            return "PositionUpdated(balance=" + balance + ", symbol=" + symbol + ')';
        }
    }
}
