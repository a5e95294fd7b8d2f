package app.welnevex;

import app.asset.SortOption;

/**
 * Supplies the interest screen's state and errors, and applies sort and monthly-interest changes.
 */
public interface WelneVexRepository {
    hz.m_2<Throwable> getErrors();

    hz.m_2<WelneVexState> getState();

    boolean isMonthlyInterestEnabled();

    void refresh();

    hz.a_2 updateMonthlyInterest(boolean monthlyInterest);

    void setSelectedSort(SortOption option);
}
