/*
 * Models the rewards pill as either the shared Hidden instance or Show. Show carries the pill
 * text, a card title and body, and whether rewards are currently being earned. Show compares and
 * hashes all four fields, so an equal new Show causes no StateFlow update.
 */
package rewards;

import app.camera.support.StringBuilders;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public abstract class PillState {
    public static final class Show extends PillState {
        public final String pillText;
        public final String pillCardTitle;
        public final String pillCardBody;
        public final boolean isCurrentlyEarningRewards;

        public Show(String pillText, String pillCardTitle, String pillCardBody, boolean isCurrentlyEarningRewards) {
            this.pillText = pillText;
            this.pillCardTitle = pillCardTitle;
            this.pillCardBody = pillCardBody;
            this.isCurrentlyEarningRewards = isCurrentlyEarningRewards;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PillState.Show)) {
                return false;
            }
            PillState.Show show = (PillState.Show) other;
            // All three texts are compared null-safely, in the same order hashCode folds them, and
            // the flag decides last.
            if (!Intrinsics.areEqual(pillText, show.pillText)) {
                return false;
            }
            if (!Intrinsics.areEqual(pillCardTitle, show.pillCardTitle)) {
                return false;
            }
            if (!Intrinsics.areEqual(pillCardBody, show.pillCardBody)) {
                return false;
            }
            return isCurrentlyEarningRewards == show.isCurrentlyEarningRewards;
        }

        @Override
        public int hashCode() {
            // Folds the fields as ((text*31 + title)*31 + body)*31 + flag, with the flag counted
            // as 1 or 0. Title and body use Objects.hashCode, which gives 0 for null, but pillText
            // must be non-null. For example, hashes 1, 2, 3 with the flag true give
            // ((31+2)*31+3)*31+1 = 31807.
            int result = pillText.hashCode() * 31;
            result = (result + Objects.hashCode(pillCardTitle)) * 31;
            result = (result + Objects.hashCode(pillCardBody)) * 31;
            return result + (isCurrentlyEarningRewards ? 1 : 0);
        }

        @Override
        public String toString() {
            return StringBuilders.create("Show(pillText=").append(pillText).append(", pillCardTitle=").append(pillCardTitle)
                    .append(", pillCardBody=").append(pillCardBody).append(", isCurrentlyEarningRewards=").append(isCurrentlyEarningRewards).append(')').toString();
        }
    }

    public static final class Hidden extends PillState {
        /**
         * Hidden has no fields, so one instance is reused and matches only itself.
         */
        public static final PillState.Hidden instance = new PillState.Hidden();

        public Hidden() {
        }
    }

}
