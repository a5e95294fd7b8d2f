/*
 * Lists the user actions of the debit card home screen as subclasses of one abstract base. Most
 * carry no data and expose a shared INSTANCE. TransactionClicked carries a transaction id and
 * DialogActionTaken a dialog button action, and each of these two compares by its single field.
 * The nested CardAction family, Freeze and Unfreeze, is itself a kind of home action and is also
 * what CardStateView stores as the button's action.
 */
package app.debit.home;

import com.ralrotec.ui.dialogs.issue.ButtonAction;

import kotlin.jvm.internal.Intrinsics;

/** Actions of the debit card home screen. */
public abstract class DebitCardHomeAction {
  public DebitCardHomeAction() {
  }

  /**
   * Data-free actions keep the default identity equals, so only the same object, normally
   * INSTANCE, compares equal.
   */
  public static final class OnCardAction extends DebitCardHomeAction {
    public static final OnCardAction INSTANCE = new OnCardAction();

    public OnCardAction() {
    }
  }

  public static final class OnRetry extends DebitCardHomeAction {
    public static final OnRetry INSTANCE = new OnRetry();

    public OnRetry() {
    }
  }

  /** A transaction was clicked. */
  public static final class TransactionClicked extends DebitCardHomeAction {

    /**
     * The only input to the equals, hashCode and toString of this action.
     */
    public final String transactionId;

    /** Constructor.  */
    public TransactionClicked(String transactionId1) {
      super();
      transactionId = transactionId1;
    }

    @Override public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof DebitCardHomeAction.TransactionClicked)) {
        return false;
      }
      DebitCardHomeAction.TransactionClicked that = ((DebitCardHomeAction.TransactionClicked) other);
      // Null-safe, so two clicks with null ids are equal.
      if (!Intrinsics.areEqual(transactionId, that.transactionId)) {
        return false;
      }
      return true;
    }

    /**
     * Unlike equals, this dereferences the id, so it expects a non-null one.
     */
    @Override public int hashCode() {
      return transactionId.hashCode();
    }

    @Override public String toString() {
      StringBuilder result0 = new StringBuilder();
      result0.append("TransactionClicked(");
      result0.append("transactionId=").append(transactionId).append(')');
      return result0.toString();
    }
  }

  /** The user took an action on the dialog. */
  public static final class DialogActionTaken extends DebitCardHomeAction {

    public final ButtonAction buttonAction;

    /** Constructor. */
    public DialogActionTaken(ButtonAction buttonAction1) {
      super();
      buttonAction = buttonAction1;
    }

    @Override public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof DebitCardHomeAction.DialogActionTaken)) {
        return false;
      }
      DebitCardHomeAction.DialogActionTaken that = ((DebitCardHomeAction.DialogActionTaken) other);
      // Null-safe comparison of the button actions; equality then depends on how ButtonAction
      // defines equals.
      if (!Intrinsics.areEqual(buttonAction, that.buttonAction)) {
        return false;
      }
      return true;
    }

    /**
     * Dereferences buttonAction, so it expects a non-null value.
     */
    @Override public int hashCode() {
      return buttonAction.hashCode();
    }

    @Override public String toString() {
      StringBuilder result0 = new StringBuilder();
      result0.append("DialogActionTaken(");
      result0.append("buttonAction=").append(buttonAction).append(')');
      return result0.toString();
    }
  }

  /**
   * OnAddFunds through OnDismissBanner follow the same data-free singleton pattern.
   */
  public static final class OnAddFunds extends DebitCardHomeAction {
    public static final OnAddFunds INSTANCE = new OnAddFunds();

    public OnAddFunds() {
    }
  }

  public static final class OnViewAll extends DebitCardHomeAction {
    public static final OnViewAll INSTANCE = new OnViewAll();

    public OnViewAll() {
    }
  }

  public static final class OnBack extends DebitCardHomeAction {
    public static final OnBack INSTANCE = new OnBack();

    public OnBack() {
    }
  }

  public static final class OnOpen extends DebitCardHomeAction {
    public static final OnOpen INSTANCE = new OnOpen();

    public OnOpen() {
    }
  }

  public static final class OnRefresh extends DebitCardHomeAction {
    public static final OnRefresh INSTANCE = new OnRefresh();

    public OnRefresh() {
    }
  }

  public static final class OnDismissBanner extends DebitCardHomeAction {
    public static final OnDismissBanner INSTANCE = new OnDismissBanner();

    public OnDismissBanner() {
    }
  }

  /** Actions on the card. */
  public abstract static class CardAction extends DebitCardHomeAction {
    /**
     * Freeze and Unfreeze extend this, so each can be sent as a home action and can also be stored
     * in a CardStateView.
     */
    public CardAction() {
    }

    public static final class Freeze extends CardAction {
      public static final Freeze INSTANCE = new Freeze();

      public Freeze() {
      }
    }

    public static final class Unfreeze extends CardAction {
      public static final Unfreeze INSTANCE = new Unfreeze();

      public Unfreeze() {
      }
    }
  }
}
