package app.portfolio;

import app.asset.SortOption;
import app.dashboard.stats.MarketRepository;
import app.network.api.MarketApi;
import app.network.api.PortfolioApi;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.ralrotec.data.network.data.PortfolioSummary;
import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.Observable;
import javax.inject.Provider;
import portfolio2.Portfolio;

/**
 * The portfolio screen's portfolio (PortfolioMapper names it; no class held it): the user's positions, the
 * portfolio summary, the pairs, the assets and the prices, mapped into one Portfolio by PortfolioMapper.
 * clearCache loads them again and the last portfolio is replayed to every observer. The sort option chosen on
 * the screen travels with the portfolio (the view model sorts the positions by it).
 */
public final class DefaultPortfolioRepository implements PortfolioRepository {
    public final PortfolioValuation valuation = new PortfolioValuation();
    private final Provider<PortfolioApi> apiPortfolio;
    private final MarketRepository marketRepository;
    private final Provider<MarketApi> apiMarket;
    private final BehaviorRelay<Portfolio> portfolioRelay = BehaviorRelay.create();
    private SortOption sortOption;

    public DefaultPortfolioRepository(Provider<PortfolioApi> apiPortfolio, MarketRepository marketRepository, Provider<MarketApi> apiMarket) {
        this.apiPortfolio = apiPortfolio;
        this.marketRepository = marketRepository;
        this.apiMarket = apiMarket;
    }

    public SortOption getSortOption() {
        return sortOption;
    }

    @Override
    public boolean isAvailable() {
        return portfolioRelay.hasValue();
    }

    @Override
    public Completable clearCache() {
        Single<Portfolio> portfolio = Single.zip(apiPortfolio.get().getPositions(), apiPortfolio.get().getPortfolioSummary(),
                marketRepository.getMarketPairs(), marketRepository.fetchAssets(false, false), apiMarket.get().getPriceList(),
                (positions, summary, pairs, assets, prices) -> (Portfolio) new PortfolioMapper(this).apply(positions, summary, pairs, assets, prices));
        return portfolio.doOnSuccess(portfolioRelay).ignoreElement();
    }

    @Override
    public Observable<Portfolio> observePortfolio() {
        return portfolioRelay;
    }

    @Override
    public Single<PortfolioSummary> fetchSummary() {
        return apiPortfolio.get().getPortfolioSummary();
    }

    @Override
    public void setSortOption(SortOption sortOption) {
        this.sortOption = sortOption;
        // The shown portfolio takes the new sort at once (summary, positions and pairs stay).
        if (portfolioRelay.hasValue()) {
            portfolioRelay.accept(Portfolio.copy(portfolioRelay.getValue(), sortOption, null, null, null, 14));
        }
    }
}
