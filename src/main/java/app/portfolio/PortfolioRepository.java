/*
 * Contract the portfolio view model relies on: an availability check, cache clearing, a stream of
 * mapped portfolios, a one-shot summary fetch and setting the sort option.
 */
package app.portfolio;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import app.asset.SortOption;
import com.ralrotec.data.network.data.PortfolioSummary;
import portfolio2.Portfolio;

/**
 * PortfolioRepository
 */

public interface PortfolioRepository {

    boolean isAvailable();

    Completable clearCache();

    Observable<Portfolio> observePortfolio();

    Single<PortfolioSummary> fetchSummary();

    void setSortOption(SortOption sortOption);
}
