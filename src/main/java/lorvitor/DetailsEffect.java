/*
 * Defines the one-off effects emitted through DetailsHandler.observeEffects. Its one kind,
 * CopyTextToClipboard, carries a label and a uuid and compares by value on both.
 */
package lorvitor;

import app.camera.support.StringBuilders;

import kotlin.jvm.internal.Intrinsics;

public abstract class DetailsEffect {

    public static final class CopyTextToClipboard extends DetailsEffect {
        public final String label;
        public final String uuid;

        public CopyTextToClipboard(String label, String uuid) {
            this.label = label;
            this.uuid = uuid;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DetailsEffect.CopyTextToClipboard)) {
                return false;
            }
            DetailsEffect.CopyTextToClipboard copy = (DetailsEffect.CopyTextToClipboard) other;
            // Fields are checked in the same order that hashCode folds them, and both must match.
            if (!Intrinsics.areEqual(label, copy.label)) {
                return false;
            }
            if (!Intrinsics.areEqual(uuid, copy.uuid)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the hashes as 31 * label hash + uuid hash, so both fields must be non-null
            // here. For example, hashes 2 and 5 give 62 + 5 = 67.
            int result = label.hashCode() * 31;
            return uuid.hashCode() + result;
        }

        @Override
        public String toString() {
            return StringBuilders.create("CopyTextToClipboard(label=").append(label).append(", uuid=").append(uuid).append(')').toString();
        }
    }

}
