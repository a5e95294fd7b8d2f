package ui.page;

import moxy.MvpView;

/**
 * Declares nothing beyond MvpView and serves as the view type for PagePresenter.
 */
public interface PageView extends MvpView {
}
