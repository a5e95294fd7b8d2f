/*
 * Defines the user actions of the close account checklist page as stateless subclasses of one
 * abstract base, each with a shared INSTANCE. None overrides equals, so two separately constructed
 * actions of the same kind compare unequal, and passing INSTANCE keeps identity checks working.
 */
package app.closeaccount.checklist;

/** User actions on the close account checklist page. */
public abstract class CloseAccountChecklistAction {
  public CloseAccountChecklistAction() {
  }

  public static final class OnInit extends CloseAccountChecklistAction {
    public static final OnInit INSTANCE = new OnInit();

    public OnInit() {
    }
  }

  public static final class OnDone extends CloseAccountChecklistAction {
    public static final OnDone INSTANCE = new OnDone();

    public OnDone() {
    }
  }

  public static final class OnRetry extends CloseAccountChecklistAction {
    public static final OnRetry INSTANCE = new OnRetry();

    public OnRetry() {
    }
  }

  public static final class OnResume extends CloseAccountChecklistAction {
    public static final OnResume INSTANCE = new OnResume();

    public OnResume() {
    }
  }
}
