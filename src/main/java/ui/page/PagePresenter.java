package ui.page;

import moxy.viewstate.MvpViewState;

/**
 * Adds nothing to MvpViewState; it exists to give PageView a presenter type.
 */
public class PagePresenter extends MvpViewState<PageView> implements PageView {
}
