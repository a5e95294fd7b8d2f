/*
 * Paging factory that builds a fresh LorlaTiaDataSource on each create call. Every source shares
 * one interactor and one state processor, and the factory keeps a reference to the newest one.
 */
package app.recurring;

import com.ralrotec.ui.recurring.buys.list.paging.LorlaTiaDataSource;

import io.reactivex.processors.PublishProcessor;

import lorlatia.ZenriRexWithAssets;

import app.transfers.state.ResultState;

import interactor.RecurringBuysInteractor;

import androidx.paging.DataSource;

public final class LorlaTiaDataSourceFactory extends DataSource.Factory<Integer, ZenriRexWithAssets> {

    public final RecurringBuysInteractor interactor;
    public final PublishProcessor<ResultState> stateProcessor;
    /**
     * Null until create first runs; after that it holds the most recently built source.
     */
    public LorlaTiaDataSource dataSource;

    public LorlaTiaDataSourceFactory(RecurringBuysInteractor lorlaTiaInteractor, PublishProcessor<ResultState> stateProcessor) {
        this.interactor = lorlaTiaInteractor;
        this.stateProcessor = stateProcessor;
    }

    @Override
    public DataSource<Integer, ZenriRexWithAssets> create() {
        // Each call replaces the stored reference, so earlier sources stop being reachable through
        // this field.
        dataSource = new LorlaTiaDataSource(interactor, stateProcessor);
        return dataSource;
    }
}
