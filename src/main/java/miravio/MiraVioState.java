/*
 * The two UI states of the warning dialog: a Hidden singleton, and Show, which carries an asset
 * sign and a chain name. Show compares by value, so a StateFlow can skip repeats of the same
 * content.
 */
package miravio;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class MiraVioState {
    public MiraVioState() {
    }

    /**
     * This marker overload only delegates to the no-argument constructor.
     */
    public MiraVioState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class HiddenState extends MiraVioState {

        public static final HiddenState INSTANCE = new HiddenState();

        public HiddenState() {
            super(null);
        }
    }

    public static final class ShowState extends MiraVioState {

        public final String assetSign;

        /**
         * The controller fills this from the name provider's lookup of the asset sign.
         */
        public final String chainName;

        /**
         * Both strings are checked for null, so equals and hashCode can dereference them directly.
         */
        public ShowState(String assetSign, String chainName) {
            super(null);
            Intrinsics.checkNotNullParameter(assetSign, "assetSign");
            Intrinsics.checkNotNullParameter(chainName, "chainName");
            this.assetSign = assetSign;
            this.chainName = chainName;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShowState)) {
                return false;
            }
            ShowState showState = (ShowState) other;
            if (!Intrinsics.areEqual(this.assetSign, showState.assetSign)) {
                return false;
            }
            return Intrinsics.areEqual(this.chainName, showState.chainName);
        }

        @Override
        public int hashCode() {
            // The result is 31*hash(assetSign) + hash(chainName). For "a" and "b" that is 97*31 +
            // 98 = 3105.
            return this.chainName.hashCode() + (this.assetSign.hashCode() * 31);
        }

        @Override
        public String toString() {
            // The label is "Show(", not the class name.
            StringBuilder builder = new StringBuilder("Show(assetSign=");
            builder.append(this.assetSign);
            builder.append(", chainName=");
            return builder.append(this.chainName).append(')').toString();
        }
    }
}
