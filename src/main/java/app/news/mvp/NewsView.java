/*
 * Declares what a news screen offers its presenter: two progress indicators, each with show and
 * hide, tab selection, asset updates, errors, a result state and a paged news list.
 */
package app.news.mvp;

import app.news2.NewsAssets;
import app.news2.TopNewsItem;
import app.transfers.state.ResultState;
import androidx.paging.PagedList;
import com.ralrotec.ui.error.UserError;

import java.util.List;

import moxy.MvpView;

public interface NewsView extends MvpView {
    void showRefreshProgress();

    void showTab(int tabIndex);

    void hideRefreshProgress();

    void showTotalProgress();

    void updateNewsAssets(List<? extends NewsAssets> assets);

    void showError(UserError error);

    void showState(ResultState state);

    void showNews(PagedList<TopNewsItem> result);

    void hideTotalProgress();
}
