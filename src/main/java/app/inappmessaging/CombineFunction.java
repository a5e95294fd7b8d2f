/*
 * Combines two values into one, with the constructor's kind choosing how: kind 0 builds a
 * SessionState from a string and a UserProfile, kinds 1 and 2 pair their two inputs in a Kotlin
 * Pair, and any other kind joins two lists into one. The four shared instances cover each branch,
 * so callers reuse them rather than constructing new ones. Inputs must match the types the chosen
 * branch casts to, or apply throws ClassCastException.
 */
package app.inappmessaging;


import io.reactivex.functions.BiFunction;
import kotlin.collections.CollectionsKt;
import com.ralrotec.data.network.data.History;
import com.ralrotec.data.network.data.loyalty.LoyaltyProgramDetails;
import com.ralrotec.data.network.data.loyalty.UsersLoyaltyInfo;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import profile.UserProfile;

public final class CombineFunction implements BiFunction {
  public static final CombineFunction SESSION_PAIRER = new CombineFunction(0);
  public static final CombineFunction LOYALTY_PAIRER = new CombineFunction(1);
  public static final CombineFunction HISTORY_PAIRER = new CombineFunction(2);
  public static final CombineFunction ORDERS_MERGER = new CombineFunction(3);
  /** The two-history zipper CaseMapper uses. */
  public static final CombineFunction zipper = HISTORY_PAIRER;

  public final int kind;

  public CombineFunction(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object apply(Object arg1, Object arg2) {
    // Only 0, 1 and 2 have their own cases, so 3 and any other value take the list-joining
    // default.
    switch (kind) {
      case 0:
        String calligrapherOverrideFontPath = (String) arg1;
        UserProfile userProfileWithPortfolio = (UserProfile) arg2;
        return new SessionState(calligrapherOverrideFontPath, userProfileWithPortfolio);
      case 1:
        UsersLoyaltyInfo loyaltyProgramDetails = (UsersLoyaltyInfo) arg1;
        LoyaltyProgramDetails usersInfo = (LoyaltyProgramDetails) arg2;
        // These checks throw when either input is null, before the Pair is built; case 0 has no
        // such checks.
        Intrinsics.checkNotNullParameter(loyaltyProgramDetails, "programDetails");
        Intrinsics.checkNotNullParameter(usersInfo, "usersLoyaltyInfo");
        return new Pair(loyaltyProgramDetails, usersInfo);
      case 2:
        History originalHistory = (History) arg1;
        History compareHistory = (History) arg2;
        Intrinsics.checkNotNullParameter(originalHistory, "originalHistory");
        Intrinsics.checkNotNullParameter(compareHistory, "compareHistory");
        return new Pair(originalHistory, compareHistory);
      default:
        List openOrders = (List) arg1;
        List closedOrders = (List) arg2;
        Intrinsics.checkNotNullParameter(openOrders, "openOrders");
        Intrinsics.checkNotNullParameter(closedOrders, "closedOrders");
        // Returns a new list with open orders first, then closed ones: [a, b] and [c] give [a, b,
        // c].
        return CollectionsKt.plus(openOrders, closedOrders);
    }
  }
}
