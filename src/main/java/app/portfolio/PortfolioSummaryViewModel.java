package app.portfolio;

import androidx.lifecycle.ViewModel;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.ralrotec.data.network.data.PortfolioSummary;

import kotlin.reflect.KProperty;

/**
 * Keeps the latest portfolio summary for its screen: CallbackDispatcher kind 9 puts each summary received into
 * summaryRelay, which replays the last one to a screen that subscribes later.
 */
public final class PortfolioSummaryViewModel extends ViewModel {
    /** The view model has no delegated properties. */
    public static final KProperty<Object>[] delegatedProperties = new KProperty[0];

    public final BehaviorRelay<PortfolioSummary> summaryRelay = BehaviorRelay.create();
}
