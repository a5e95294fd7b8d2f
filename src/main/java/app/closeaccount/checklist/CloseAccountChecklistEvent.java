package app.closeaccount.checklist;

/** Events of the close account checklist page. */
public abstract class CloseAccountChecklistEvent {
  public CloseAccountChecklistEvent() {
  }

  /**
   * Shared INSTANCE, public constructor and no equals: match events by type.
   */
  public static final class Dismissed extends CloseAccountChecklistEvent {
    public static final Dismissed INSTANCE = new Dismissed();

    public Dismissed() {
    }
  }
}
