/*
 * Holds what the card area shows: three int texts and the card action that the button triggers. It
 * compares by value, with a matching hash and a readable toString.
 */
package app.debit.home;

import kotlin.jvm.internal.Intrinsics;

/** The UI representation of the current state of the card. */
public final class CardStateView {
  public final int headerText;
  public final int bodyText;
  public final int actionText;
  public final DebitCardHomeAction.CardAction action;

  /** Constructor. */
  public CardStateView(int headerText1, int bodyText1, int actionText1,
      DebitCardHomeAction.CardAction action1) {
    super();
    headerText = headerText1;
    bodyText = bodyText1;
    actionText = actionText1;
    action = action1;
  }

  @Override public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof CardStateView)) {
      return false;
    }
    CardStateView that = ((CardStateView) other);
    if (headerText != that.headerText) {
      return false;
    }
    if (bodyText != that.bodyText) {
      return false;
    }
    if (actionText != that.actionText) {
      return false;
    }
    // CardAction subclasses do not override equals, so this compares the action objects by
    // identity, such as the shared Freeze or Unfreeze INSTANCE.
    if (!Intrinsics.areEqual(action, that.action)) {
      return false;
    }
    return true;
  }

  /**
   * Example: headerText 1, bodyText 2 and actionText 3 give 1*31+2 = 33, then 33*31+3 = 1026,
   * before the action's hash is mixed in; action must be non-null here.
   */
  @Override public int hashCode() {
    int result0 = headerText;
    result0 = 31 * result0 + bodyText;
    result0 = 31 * result0 + actionText;
    result0 = 31 * result0 + action.hashCode();
    return result0;
  }

  @Override public String toString() {
    StringBuilder result0 = new StringBuilder();
    result0.append("CardStateView(");
    result0.append("headerText=").append(headerText).append(", ");
    result0.append("bodyText=").append(bodyText).append(", ");
    result0.append("actionText=").append(actionText).append(", ");
    result0.append("action=").append(action).append(')');
    return result0.toString();
  }
}
