/*
 * Models the close account checklist page as one of three states: a shared loading singleton,
 * loaded content, or an error wrapping a user error. Loaded content holds the checklist, an int
 * title and whether the button is enabled. The two data-carrying states compare by value field by
 * field and print their fields in toString, while Loading relies on identity.
 */
package app.closeaccount.checklist;

import com.ralrotec.data.network.data.CloseAccountChecklist;
import com.ralrotec.ui.error.UserError;

import kotlin.jvm.internal.Intrinsics;

/** The close account checklist's UI state. */
public abstract class CloseAccountChecklistUiState {
  public CloseAccountChecklistUiState() {
  }

  /** The loading UI state. */
  public static final class Loading extends CloseAccountChecklistUiState {
    public static final Loading INSTANCE = new Loading();

    public Loading() {
    }
  }

  /** The loaded checklist UI state. */
  public static final class ContentLoaded extends CloseAccountChecklistUiState {
    public final CloseAccountChecklist checklist;
    public final int title;
    /**
     * Part of equality and the hash, so toggling only this flag produces a state that is unequal
     * to the old one.
     */
    public final boolean buttonEnabled;

    /** Constructs a ContentLoaded instance. */
    public ContentLoaded(CloseAccountChecklist checklist1, int title1, boolean buttonEnabled1) {
      super();
      checklist = checklist1;
      title = title1;
      buttonEnabled = buttonEnabled1;
    }

    /**
     * Fields are compared in declaration order; checklist uses null-safe equality, while title and
     * buttonEnabled use plain equality.
     */
    @Override public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof CloseAccountChecklistUiState.ContentLoaded)) {
        return false;
      }
      CloseAccountChecklistUiState.ContentLoaded that =
          ((CloseAccountChecklistUiState.ContentLoaded) other);
      if (!Intrinsics.areEqual(checklist, that.checklist)) {
        return false;
      }
      if (title != that.title) {
        return false;
      }
      if (buttonEnabled != that.buttonEnabled) {
        return false;
      }
      return true;
    }

    /**
     * Dereferences checklist, so it expects a non-null checklist. Example: a checklist hash of 1,
     * title 5 and the button enabled give 1*31+5 = 36, then 36*31+1 = 1117.
     */
    @Override public int hashCode() {
      int result0 = checklist.hashCode();
      result0 = 31 * result0 + title;
      result0 = 31 * result0 + (buttonEnabled ? 1 : 0);
      return result0;
    }

    @Override public String toString() {
      StringBuilder result0 = new StringBuilder();
      result0.append("ContentLoaded(");
      result0.append("checklist=").append(checklist).append(", ");
      result0.append("title=").append(title).append(", ");
      result0.append("buttonEnabled=").append(buttonEnabled).append(')');
      return result0.toString();
    }
  }

  /** The error UI state. */
  public static final class Error extends CloseAccountChecklistUiState {
    public final UserError error;

    /** Constructor. */
    public Error(UserError error1) {
      super();
      error = error1;
    }

    /**
     * Equal exactly when both wrap equal errors, with two null errors counted as equal.
     */
    @Override public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof CloseAccountChecklistUiState.Error)) {
        return false;
      }
      CloseAccountChecklistUiState.Error that =
          ((CloseAccountChecklistUiState.Error) other);
      if (!Intrinsics.areEqual(error, that.error)) {
        return false;
      }
      return true;
    }

    /**
     * Dereferences error, so unlike equals it expects a non-null error.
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
