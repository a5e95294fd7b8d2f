package ui.page;

import app.inject.g;

/**
 * Declares nothing beyond g and serves as the view type for PagePresenter.
 */
public interface PageView extends g {
}
