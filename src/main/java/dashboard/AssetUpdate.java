/*
 * Describes the changes that can be pushed to an asset: Empty for no change, PositionUpdated with
 * a new amount, or PriceUpdated with a new price. Each data variant compares and hashes by its
 * single BigDecimal using BigDecimal equals, so scale matters and 1.0 differs from 1.00. Updates
 * are consumed through AssetUpdateHandler.handle.
 */
package dashboard;

import app.camera.support.StringBuilders;

import java.math.BigDecimal;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The only constructor takes a marker argument, which it ignores; subclasses pass null.
 */
public abstract class AssetUpdate {
    public AssetUpdate(DefaultConstructorMarker defaultConstructorMarker) {
    }

    public static final class Empty extends AssetUpdate {
        public static final Empty INSTANCE = new Empty();

        public Empty() {
            super(null);
        }
    }

    public static final class PositionUpdated extends AssetUpdate {
        /**
         * May be null, because the constructor does not check it.
         */
        public final BigDecimal amount;

        public PositionUpdated(BigDecimal bigDecimal) {
            super(null);
            this.amount = bigDecimal;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PositionUpdated)) {
                return false;
            }
            PositionUpdated positionUpdated = (PositionUpdated) other;
            // Intrinsics.areEqual treats two null amounts as equal, which matches hashCode
            // returning 0 for null.
            return Intrinsics.areEqual(this.amount, positionUpdated.amount);
        }

        @Override
        public int hashCode() {
            if (this.amount == null) {
                return 0;
            }
            return this.amount.hashCode();
        }

        @Override
        public String toString() {
            return StringBuilders.of("PositionUpdated(amount=").append(this.amount).append(')').toString();
        }
    }

    public static final class PriceUpdated extends AssetUpdate {
        public final BigDecimal price;

        public PriceUpdated(BigDecimal bigDecimal) {
            super(null);
            // A null price throws here with the parameter name "price". That is why hashCode can
            // dereference price without a guard.
            Intrinsics.checkNotNullParameter(bigDecimal, "price");
            this.price = bigDecimal;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PriceUpdated)) {
                return false;
            }
            PriceUpdated priceUpdated = (PriceUpdated) other;
            return Intrinsics.areEqual(this.price, priceUpdated.price);
        }

        @Override
        public int hashCode() {
            return this.price.hashCode();
        }

        @Override
        public String toString() {
            return StringBuilders.of("PriceUpdated(price=").append(this.price).append(')').toString();
        }
    }
}
