/*
 * Immutable value holding what a deposit screen shows: currency sign and name, wallet address and
 * an optional destination tag. Equality, hashing and toString are all based on these four values.
 */
package deposit;

import kotlin.jvm.internal.Intrinsics;

public final class DepositDetails {
   public final String currencySign;
   public final String currencyName;
   public final String walletAddress;
   public final String destinationTag;

   public DepositDetails(String currencySign, String currencyName, String walletAddress, String destinationTag) {
      super();
      // The first three arguments must be non-null or these checks throw; destinationTag alone may
      // be null.
      Intrinsics.checkNotNullParameter(currencySign, "currencySign");
      Intrinsics.checkNotNullParameter(currencyName, "currencyName");
      Intrinsics.checkNotNullParameter(walletAddress, "walletAddress");
      this.currencySign = currencySign;
      this.currencyName = currencyName;
      this.walletAddress = walletAddress;
      this.destinationTag = destinationTag;
   }

   @Override
   public String toString() {
      StringBuilder builder = (new StringBuilder()).append("DepositDetails(currencySign=");
      Object value = this.currencySign;
      builder = builder.append(value).append(", currencyName=");
      value = this.currencyName;
      builder = builder.append(value).append(", walletAddress=");
      value = this.walletAddress;
      return builder.append(value).append(", destinationTag=").append(this.destinationTag).append(')').toString();
   }

   @Override
   public int hashCode() {
      // A null destinationTag contributes 0.
      int tagHash = 0;
      int signHash = this.currencySign.hashCode();
      int nameHash = this.currencyName.hashCode();
      int addressHash = this.walletAddress.hashCode();
      String tag = this.destinationTag;
      if (tag != null) {
         tagHash = tag.hashCode();
      }

      // Example: if sign, name and address each hashed to 1 and the tag were null, the result is
      // ((1*31+1)*31+1)*31+0 = 30783. Larger values wrap in int arithmetic.
      return ((signHash * 31 + nameHash) * 31 + addressHash) * 31 + tagHash;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DepositDetails)) {
         return false;
      } else {
         DepositDetails that = (DepositDetails)other;
         if (!Intrinsics.areEqual(this.currencySign, that.currencySign)) {
            return false;
         } else if (!Intrinsics.areEqual(this.currencyName, that.currencyName)) {
            return false;
         } else if (!Intrinsics.areEqual(this.walletAddress, that.walletAddress)) {
            return false;
         } else {
            // The tag is compared with areEqual, so two null tags match.
            return Intrinsics.areEqual(this.destinationTag, that.destinationTag);
         }
      }
   }
}
