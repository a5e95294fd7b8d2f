package app.debit.home;

/** Events of the debit card home screen. */
public abstract class DebitCardHomeEvent {
  public DebitCardHomeEvent() {
  }

  /**
   * Shared INSTANCE, public constructor and no equals: match by type.
   */
  public static final class Done extends DebitCardHomeEvent {
    public static final Done INSTANCE = new Done();

    public Done() {
    }
  }
}
