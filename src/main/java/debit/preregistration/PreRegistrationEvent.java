/*
 * Two user events, Cancel and Submit, that callers hand to PreRegistrationViewModel.dispatch. Each
 * is a stateless singleton in INSTANCE, and both subclasses pass null for the unused marker.
 */
package debit.preregistration;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PreRegistrationEvent {
  public PreRegistrationEvent(DefaultConstructorMarker marker) {
  }

  public static final class Cancel extends PreRegistrationEvent {
    public static final Cancel INSTANCE = new Cancel();

    public Cancel() {
      super(null);
    }
  }

  public static final class Submit extends PreRegistrationEvent {
    public static final Submit INSTANCE = new Submit();

    public Submit() {
      super(null);
    }
  }
}
