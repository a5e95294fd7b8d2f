/*
 * A Refreshable contract over PortfolioSummary values, implemented by the socket-backed
 * repository.
 */
package app.data.portfoliosummary;

import com.ralrotec.data.network.data.PortfolioSummary;

import portfolio.Refreshable;

public interface PortfolioSummaryStore extends Refreshable<PortfolioSummary> {
}
