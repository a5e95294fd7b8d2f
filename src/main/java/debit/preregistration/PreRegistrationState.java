/*
 * States for the pre-registration screen, exposed through PreRegistrationViewModel.state. Loading
 * is a stateless singleton, and Success carries the user's first name.
 */
package debit.preregistration;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class PreRegistrationState {
  public PreRegistrationState() {
  }

  public PreRegistrationState(DefaultConstructorMarker marker) {
    this();
  }

  public static final class Loading extends PreRegistrationState {
    public static final Loading INSTANCE = new Loading();

    public Loading() {
      super(null);
    }
  }

  public static final class Success extends PreRegistrationState {
    public final String userFirstName;

    public Success(String userFirstName) {
      super(null);
      this.userFirstName = userFirstName;
    }

    @Override
    public String toString() {
      return "Success(userFirstName=" + userFirstName + ')';
    }

    /**
     * Success instances compare and hash by userFirstName alone, so two built from the same name
     * are equal and share a hash.
     */
    @Override
    public int hashCode() {
      return userFirstName.hashCode();
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      } else if (!(other instanceof PreRegistrationState.Success)) {
        return false;
      } else {
        PreRegistrationState.Success that = (PreRegistrationState.Success)other;
        // Intrinsics.areEqual also treats two null names as equal.
        return Intrinsics.areEqual(userFirstName, that.userFirstName);
      }
    }
  }
}
