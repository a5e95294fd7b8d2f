package recurringpresentation;

import androidx.paging.PagedList;
import androidx.paging.RxPagedListBuilder;

import com.ralrotec.data.network.data.MarketAsset;
import com.ralrotec.ui.base.BasePresenter;

import app.dashboard.stats.MarketRepository;
import app.navigation.Navigator;
import app.navigation.RouterFactory;
import app.recurring.LorlaTiaDataSourceFactory;
import app.transfers.state.ResultState;
import interactor.RecurringBuysInteractor;
import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.PublishProcessor;
import resources.ResourceProvider;

/**
 * Presenter of the recurring-buys list: pages of 20 recurring buys come from the data source factory
 * (rebuilt on pull to refresh, when the page invalidates the data source), and the load state of each
 * page goes to the view's render.
 */
public final class LorlaTiaPresenter extends BasePresenter<LorlaTiaView> {
    private static final int PAGE_SIZE = 20;
    /** Recurring buys are paid in this currency from the user's bank account. */
    private static final String FUNDING_CURRENCY = "USD";

    public final MarketRepository marketRepository;
    public final ResourceProvider stringProvider;
    public final PublishProcessor<ResultState> stateProcessor = PublishProcessor.create();
    public final LorlaTiaDataSourceFactory dataSourceFactory;

    public LorlaTiaPresenter(RecurringBuysInteractor interactor, MarketRepository marketRepository,
                             ResourceProvider stringProvider, RouterFactory routerFactory) {
        super(routerFactory, null, 2);
        this.marketRepository = marketRepository;
        this.stringProvider = stringProvider;
        this.dataSourceFactory = new LorlaTiaDataSourceFactory(interactor, stateProcessor);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        trackDisposable(stateProcessor
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> getViewState().render(state)));
        PagedList.Config config = new PagedList.Config.Builder()
                .setPageSize(PAGE_SIZE)
                .setInitialLoadSizeHint(PAGE_SIZE)
                .setEnablePlaceholders(false)
                .build();
        trackDisposable(new RxPagedListBuilder<>(dataSourceFactory, config)
                .buildFlowable(BackpressureStrategy.LATEST)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> getViewState().showLorlaTia(list)));
    }

    /** Shown again (back from a set-up or from a buy's details): the pages are loaded again from the server. */
    @Override
    public void attachView(LorlaTiaView view) {
        super.attachView(view);
        if (dataSourceFactory.dataSource != null) {
            dataSourceFactory.dataSource.invalidate();
        }
    }

    /** The router while a view is attached, else null. */
    public Navigator getNavigator() {
        return router;
    }

    /**
     * A new recurring buy needs USD deposits: false when the market lists USD with deposits turned
     * off; while the assets are not loaded nothing forbids it.
     */
    public boolean getCanDeposit() {
        for (MarketAsset asset : marketRepository.getAssets()) {
            if (FUNDING_CURRENCY.equals(asset.getSymbol())) {
                return asset.getDepositEnabled();
            }
        }
        return true;
    }
}
