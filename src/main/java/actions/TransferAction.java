/*
 * Transfer actions for the portfolio screen. NoAction is a shared singleton meaning nothing to do,
 * and AskTransferDirections carries a currency sign and name and has value equality on both
 * fields.
 */
package actions;

import app.camera.support.StringBuilders;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
public abstract class TransferAction implements PortfolioAction {

    public static final class NoAction extends TransferAction {

        public static final NoAction INSTANCE = new NoAction();

        public NoAction() {
            super(null);
        }

    }

    public static final class AskTransferDirections extends TransferAction {

        public final String currencySign;

        public final String currencyName;

        public AskTransferDirections(String currencySign, String currencyName) {
            super(null);
            // currencySign must be non-null; currencyName is stored without a check.
            Intrinsics.checkNotNullParameter(currencySign, "currencySign");
            this.currencySign = currencySign;
            this.currencyName = currencyName;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof AskTransferDirections)) {
                    return false;
                }
                AskTransferDirections askTransferDirections = (AskTransferDirections) other;
                // Both fields must match through areEqual, so the sign alone is not enough; e.g.
                // the same sign with two different names gives unequal actions.
                if (!Intrinsics.areEqual(this.currencySign, askTransferDirections.currencySign)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.currencyName, askTransferDirections.currencyName)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the fields as sign.hashCode() * 31 + name.hashCode(), so equal objects,
            // which match on both fields, get equal hashes.
            int hashCode = this.currencySign.hashCode() * 31;
            return this.currencyName.hashCode() + hashCode;
        }

        @Override
        public String toString() {
            // The text uses the name AskTransferDirectionsFor, e.g.
            // AskTransferDirectionsFor(currencySign=$, currencyName=Dollar).
            StringBuilder f2 = StringBuilders.newBuilder("AskTransferDirectionsFor(currencySign=");
            f2.append(this.currencySign);
            f2.append(", currencyName=");
            return f2.append(this.currencyName).append(')').toString();
        }
    }

    public TransferAction() {
    }

    /**
     * The marker argument is ignored; subclasses pass null here.
     */
    public TransferAction(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
