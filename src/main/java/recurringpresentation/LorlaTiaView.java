package recurringpresentation;

import androidx.paging.PagedList;

import app.transfers.state.ResultState;
import lorlatia.ZenriRexWithAssets;
import moxy.MvpView;

/**
 * The recurring-buys list page: the paged list and the load state of its pages. Each method has a
 * matching command in LorlaTiaViewState.
 */
public interface LorlaTiaView extends MvpView {
    void render(ResultState state);

    void showLorlaTia(PagedList<ZenriRexWithAssets> zenriRexWithAssets);
}
