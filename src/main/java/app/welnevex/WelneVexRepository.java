/*
 * Contract read by WelneVexViewModel: state and error streams, refresh, sort selection, and a
 * monthly-interest flag with a synchronous getter and a Completable update.
 */
package app.welnevex;

import io.reactivex.Completable;
import io.reactivex.Observable;
import app.asset.SortOption;

public interface WelneVexRepository {
    Observable<Throwable> getErrors();

    Observable<WelneVexState> getState();

    boolean isMonthlyInterestEnabled();

    void refresh();

    Completable updateMonthlyInterest(boolean monthlyInterest);

    void setSelectedSort(SortOption option);
}
