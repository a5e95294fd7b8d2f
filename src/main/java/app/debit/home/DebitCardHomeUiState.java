/*
 * Models the debit card home screen as loading, loaded content or an error. ContentLoaded gathers
 * two balance cells, five visibility flags, the transaction list, the card state view and an
 * animate flag. Its copy builds a changed version by choosing, per field, either the old value or
 * a new argument under a bitmask. Both data-carrying states compare field by field with null-safe
 * equality and build their hash with the usual multiply-by-31 chain, and Loading is a shared
 * singleton compared by identity.
 */
package app.debit.home;

import com.ralrotec.data.network.data.debit.DebitCardTransaction;
import com.ralrotec.ui.error.UserError;

import dashboard2.Cell;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/** The debit card home screen's UI state. */
public abstract class DebitCardHomeUiState {
  public DebitCardHomeUiState() {
  }

  /** The loading UI state. */
  public static final class Loading extends DebitCardHomeUiState {
    /**
     * No equals override, so only the shared INSTANCE matches itself; constructing a second
     * Loading gives an unequal state.
     */
    public static final Loading INSTANCE = new Loading();

    public Loading() {
    }
  }

  /** The content loaded UI state. */
  public static final class ContentLoaded extends DebitCardHomeUiState {
    /**
     * Hashed without a null check, so it is expected to be non-null, while usdcTotalBalance may be
     * null.
     */
    public final Cell usdcAvailableBalance;
    public final Cell usdcTotalBalance;
    public final boolean showHowDoIFund;
    public final boolean showPendingBalance;
    public final boolean showAddFundsHelperText;
    public final boolean showAddFundsAction;
    public final boolean showDebitCardTransactions;
    /**
     * Also hashed directly, so a non-null list is expected; the list is stored as given.
     */
    public final List<DebitCardTransaction> debitCardTransactions;
    /**
     * May be null: hashCode maps a null view to 0 and equals is null-safe.
     */
    public final CardStateView cardStateView;
    /**
     * Takes part in equality, so a state that differs only in this flag is a distinct value.
     */
    public final boolean animate;

    /** Constructs a ContentLoaded instance. */
    public ContentLoaded(
        Cell usdcAvailableBalance1,
        Cell usdcTotalBalance1,
        boolean showHowDoIFund1,
        boolean showPendingBalance1,
        boolean showAddFundsHelperText1,
        boolean showAddFundsAction1,
        boolean showDebitCardTransactions1,
        List<DebitCardTransaction> debitCardTransactions1,
        CardStateView cardStateView1,
        boolean animate1
    ) {
      super();
      usdcAvailableBalance = usdcAvailableBalance1;
      usdcTotalBalance = usdcTotalBalance1;
      showHowDoIFund = showHowDoIFund1;
      showPendingBalance = showPendingBalance1;
      showAddFundsHelperText = showAddFundsHelperText1;
      showAddFundsAction = showAddFundsAction1;
      showDebitCardTransactions = showDebitCardTransactions1;
      debitCardTransactions = debitCardTransactions1;
      cardStateView = cardStateView1;
      animate = animate1;
    }

    /**
     * Copies {@code state}: where a bit of {@code mask} is set, the matching field of
     * {@code state} is kept, else the argument is taken.
     */
    public static ContentLoaded copy(
        ContentLoaded state,
        Cell usdcAvailableBalance1,
        Cell usdcTotalBalance1,
        boolean showHowDoIFund1,
        boolean showPendingBalance1,
        boolean showAddFundsHelperText1,
        boolean showAddFundsAction1,
        boolean showDebitCardTransactions1,
        List<DebitCardTransaction> debitCardTransactions1,
        CardStateView cardStateView1,
        boolean animate1,
        int mask
    ) {
      // Bits follow constructor order, from 0x1 for usdcAvailableBalance up to 0x200 for animate;
      // bits above 0x200 are ignored. Example: mask 0x0C keeps showHowDoIFund and
      // showPendingBalance from state and takes the other eight fields from the arguments.
      Cell availableBalance = (mask & 1) != 0 ? state.usdcAvailableBalance : usdcAvailableBalance1;
      Cell totalBalance = (mask & 2) != 0 ? state.usdcTotalBalance : usdcTotalBalance1;
      boolean howDoIFund = (mask & 4) != 0 ? state.showHowDoIFund : showHowDoIFund1;
      boolean pendingBalance = (mask & 8) != 0 ? state.showPendingBalance : showPendingBalance1;
      boolean addFundsHelperText =
          (mask & 0x10) != 0 ? state.showAddFundsHelperText : showAddFundsHelperText1;
      boolean addFundsAction = (mask & 0x20) != 0 ? state.showAddFundsAction : showAddFundsAction1;
      boolean transactionsShown =
          (mask & 0x40) != 0 ? state.showDebitCardTransactions : showDebitCardTransactions1;
      List<DebitCardTransaction> transactions =
          (mask & 0x80) != 0 ? state.debitCardTransactions : debitCardTransactions1;
      CardStateView stateView = (mask & 0x100) != 0 ? state.cardStateView : cardStateView1;
      // Example: mask 0x1FF keeps every field of state and takes only animate1; mask 0 takes every
      // argument.
      boolean animated = (mask & 0x200) != 0 ? state.animate : animate1;
      // Always returns a new object, even when every bit is set, so the result then equals state
      // but is not the same instance.
      return new ContentLoaded(availableBalance, totalBalance, howDoIFund, pendingBalance,
          addFundsHelperText, addFundsAction, transactionsShown, transactions, stateView, animated);
    }

    /**
     * Compares in declaration order and stops at the first difference; reference fields use
     * null-safe equality.
     */
    @Override public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof DebitCardHomeUiState.ContentLoaded)) {
        return false;
      }
      DebitCardHomeUiState.ContentLoaded that = ((DebitCardHomeUiState.ContentLoaded) other);
      if (!Intrinsics.areEqual(usdcAvailableBalance, that.usdcAvailableBalance)) {
        return false;
      }
      if (!Intrinsics.areEqual(usdcTotalBalance, that.usdcTotalBalance)) {
        return false;
      }
      if (showHowDoIFund != that.showHowDoIFund) {
        return false;
      }
      if (showPendingBalance != that.showPendingBalance) {
        return false;
      }
      if (showAddFundsHelperText != that.showAddFundsHelperText) {
        return false;
      }
      if (showAddFundsAction != that.showAddFundsAction) {
        return false;
      }
      if (showDebitCardTransactions != that.showDebitCardTransactions) {
        return false;
      }
      if (!Intrinsics.areEqual(debitCardTransactions, that.debitCardTransactions)) {
        return false;
      }
      if (!Intrinsics.areEqual(cardStateView, that.cardStateView)) {
        return false;
      }
      if (animate != that.animate) {
        return false;
      }
      return true;
    }

    @Override public int hashCode() {
      // Example: if usdcAvailableBalance hashes to 2 and usdcTotalBalance is null, the first two
      // steps give 2*31+0 = 62; each later field multiplies the running value by 31 before adding
      // its own hash, with booleans adding 1 or 0.
      int result0 = usdcAvailableBalance.hashCode();
      result0 = 31 * result0 + (usdcTotalBalance == null ? 0 : usdcTotalBalance.hashCode());
      result0 = 31 * result0 + (showHowDoIFund ? 1 : 0);
      result0 = 31 * result0 + (showPendingBalance ? 1 : 0);
      result0 = 31 * result0 + (showAddFundsHelperText ? 1 : 0);
      result0 = 31 * result0 + (showAddFundsAction ? 1 : 0);
      result0 = 31 * result0 + (showDebitCardTransactions ? 1 : 0);
      result0 = 31 * result0 + debitCardTransactions.hashCode();
      result0 = 31 * result0 + (cardStateView == null ? 0 : cardStateView.hashCode());
      result0 = 31 * result0 + (animate ? 1 : 0);
      return result0;
    }

    /**
     * Appends every field through its own string form, in declaration order.
     */
    @Override public String toString() {
      StringBuilder result0 = new StringBuilder();
      result0.append("ContentLoaded(");
      result0.append("usdcAvailableBalance=").append(usdcAvailableBalance).append(", ");
      result0.append("usdcTotalBalance=").append(usdcTotalBalance).append(", ");
      result0.append("showHowDoIFund=").append(showHowDoIFund).append(", ");
      result0.append("showPendingBalance=").append(showPendingBalance).append(", ");
      result0.append("showAddFundsHelperText=").append(showAddFundsHelperText).append(", ");
      result0.append("showAddFundsAction=").append(showAddFundsAction).append(", ");
      result0.append("showDebitCardTransactions=").append(showDebitCardTransactions).append(", ");
      result0.append("debitCardTransactions=").append(debitCardTransactions).append(", ");
      result0.append("cardStateView=").append(cardStateView).append(", ");
      result0.append("animate=").append(animate).append(')');
      return result0.toString();
    }
  }

  /** The error UI state. */
  public static final class Error extends DebitCardHomeUiState {
    public final UserError error;

    /** Constructor. */
    public Error(UserError error1) {
      super();
      error = error1;
    }

    /**
     * Two errors are equal when their user errors are equal, or when both are null.
     */
    @Override public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof DebitCardHomeUiState.Error)) {
        return false;
      }
      DebitCardHomeUiState.Error that = ((DebitCardHomeUiState.Error) other);
      if (!Intrinsics.areEqual(error, that.error)) {
        return false;
      }
      return true;
    }

    /**
     * Dereferences error, so hashing expects a non-null error even though equals accepts null.
     */
    @Override public int hashCode() {
      int result0 = error.hashCode();
      return result0;
    }

    @Override public String toString() {
      StringBuilder result0 = new StringBuilder();
      result0.append("Error(");
      result0.append("error=").append(error).append(')');
      return result0.toString();
    }
  }
}
