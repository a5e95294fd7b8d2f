package app.portfolio;

import app.asset.SortOption;
import com.ralrotec.data.network.data.PortfolioSummary;
import portfolio2.Portfolio;

/**
 * PortfolioRepository
 */

public interface PortfolioRepository {

    /**
     * When this is false, refreshPortfolio emits Loading before it clears the cache.
     */
    boolean isAvailable();

    hz.a_2 clearCache();

    hz.m_2<Portfolio> observePortfolio();

    hz.s_2<PortfolioSummary> fetchSummary();

    void setSortOption(SortOption sortOption);
}
