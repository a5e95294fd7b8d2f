/*
 * A Refreshable of String values that adds a no-argument refresh.
 */
package app.data.portfoliosummary;

import portfolio.Refreshable;

public interface PortfolioSummaryRepository extends Refreshable<String> {
    void refresh();
}
