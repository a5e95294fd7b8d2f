/*
 * Holds one loyalty reward row: a non-null key and value plus an optional disclaimer title and
 * body. formatDisclaimer joins the two disclaimer parts. equals, hashCode and toString all use the
 * same four fields, so items with equal fields compare and hash equal.
 */
package loyalty3;

import java.util.Objects;

import app.camera.support.StringBuilders;

import kotlin.jvm.internal.Intrinsics;

public final class LoyaltyRewardListItem {
    public final String key;
    public final String value;
    public final String disclaimerTitle;
    public final String disclaimerBody;

    /**
     * Bits 4 and 8 of the mask leave the disclaimer title and body unset.
     */
    public LoyaltyRewardListItem(String key, String value, String disclaimerTitle, String disclaimerBody, int mask) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        // Only bits 4 and 8 are read, so other bits change nothing. Mask 12 clears both, mask 4
        // keeps the body and drops the title, and mask 0 keeps what was passed.
        String title = (mask & 4) != 0 ? null : disclaimerTitle;
        this.key = key;
        this.value = value;
        this.disclaimerTitle = title;
        this.disclaimerBody = (mask & 8) != 0 ? null : disclaimerBody;
    }

    public LoyaltyRewardListItem(String key, String value, String disclaimerTitle, String disclaimerBody) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        this.key = key;
        this.value = value;
        this.disclaimerTitle = disclaimerTitle;
        this.disclaimerBody = disclaimerBody;
    }

    /** The reward's detail line: its disclaimer title (may be null). */
    public String getDetail() {
        return disclaimerTitle;
    }

    public final String formatDisclaimer() {
        // A null or empty title gives the body alone, which may be null. Title "Terms" with body
        // "Limits apply" gives "Terms: Limits apply".
        return disclaimerTitle == null || disclaimerTitle.length() == 0 ? disclaimerBody : disclaimerTitle + ": " + disclaimerBody;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof LoyaltyRewardListItem) {
            var loyaltyRewardListItem = (LoyaltyRewardListItem)other;
            // areEqual treats two nulls as equal, so items with no disclaimer still match when
            // their key and value match.
            if (Intrinsics.areEqual((Object) key, (Object) loyaltyRewardListItem.key)) {
                if (Intrinsics.areEqual((Object) value, (Object) loyaltyRewardListItem.value)) {
                    if (Intrinsics.areEqual((Object) disclaimerTitle, (Object) loyaltyRewardListItem.disclaimerTitle)) {
                        if (Intrinsics.areEqual((Object) disclaimerBody, (Object) loyaltyRewardListItem.disclaimerBody)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Mixes the same four fields that equals compares, using 31 as the multiplier and 0 for a
        // null field, so equal items hash alike.
        int hashCode = this.key.hashCode() * 31;
        hashCode = (hashCode + Objects.hashCode(this.value)) * 31;
        String str = this.disclaimerTitle;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.disclaimerBody;
        return hashCode2 + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public String toString() {
        var stringBuilder = StringBuilders.newBuilder("LoyaltyRewardListItem(key=");
        stringBuilder.append(key);
        stringBuilder.append(", value=");
        stringBuilder.append(value);
        stringBuilder.append(", disclaimerTitle=");
        stringBuilder.append(disclaimerTitle);
        stringBuilder.append(", disclaimerBody=");
        stringBuilder.append(disclaimerBody);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
