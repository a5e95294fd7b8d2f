/*
 * Abstract presenter for a list screen that drives a ListView; subclasses decide how to load,
 * refresh and retry.
 */
package ui.list;

import com.ralrotec.ui.base.BasePresenter;

import app.navigation.RouterFactory;

public abstract class ListPresenter extends BasePresenter<ListView> {

    public ListPresenter(RouterFactory routerFactory) {
        super(routerFactory, null, 2);
    }

    public abstract void onRetry();

    public abstract void onLoad();

    public abstract void onRefresh();
}
