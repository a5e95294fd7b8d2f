/*
 * A caching repository for String portfolio-summary values, built entirely from the read source,
 * cache and cache validator handed to its CachingRepositoryImpl parent.
 */
package app.data.portfoliosummary;

import com.ralrotec.data.repository.CachingRepositoryImpl;

import portfolio.ItemFilter;

import state.MutableState;
import state.ReadableState;

public final class PortfolioSummaryRepositoryImpl extends CachingRepositoryImpl<String> implements PortfolioSummaryRepository {

    public PortfolioSummaryRepositoryImpl(ReadableState<String> readableDataSource, MutableState<String> cacheDataSource, ItemFilter<String> cacheValidator) {
        super(readableDataSource, cacheDataSource, cacheValidator);
    }

    @Override
    public void refresh() {
        // Refresh only empties the cache data source and leaves the readable source as it is.
        getCacheDataSource().clear();
    }

}
