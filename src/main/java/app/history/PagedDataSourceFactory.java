/*
 * Paging DataSource.Factory that takes each new data source from a Provider and keeps the latest
 * one in currentSource.
 */
package app.history;

import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;
import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class PagedDataSourceFactory<T> extends DataSource.Factory<Integer, T> {
   
    public DataSource<Integer, T> currentSource;
    public final Provider<PageKeyedDataSource<Integer, T>> sourceProvider;

    public PagedDataSourceFactory(Provider<PageKeyedDataSource<Integer, T>> sourceProvider) {
        super();
        this.sourceProvider = sourceProvider;
    }

    @Override
    public DataSource<Integer, T> create() {
        DataSource<Integer, T> source = this.sourceProvider.get();
        // currentSource is assigned before the null check, so a null from the provider is stored
        // and then makes create throw.
        this.currentSource = source;
        Intrinsics.checkNotNull(source);
        return source;
    }



}
