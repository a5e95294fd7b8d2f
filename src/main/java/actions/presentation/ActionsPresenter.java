/*
 * Hands the router factory to BasePresenter and sends each Perform action's screen to the
 * inherited router.
 */
package actions.presentation;

import com.ralrotec.ui.base.BasePresenter;

import actions.ActionList;
import app.navigation.RouterFactory;

/** Drives an ActionsView: a Perform action opens its screen. */
public class ActionsPresenter extends BasePresenter<ActionsView> {
    public ActionsPresenter(RouterFactory routerFactory) {
        super(routerFactory, null, 2);
    }

    public final void perform(ActionList.Action.Perform action) {
        // Without a router, the action is dropped silently.
        if (router != null) {
            router.open(action.screen);
        }
    }
}
