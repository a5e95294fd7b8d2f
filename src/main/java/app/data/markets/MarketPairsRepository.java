/*
 * Declares a refreshable source of market pair lists, adding no members.
 */
package app.data.markets;

import com.ralrotec.data.network.data.MarketPair;

import java.util.List;

import portfolio.Refreshable;

public interface MarketPairsRepository extends Refreshable<List<? extends MarketPair>> {
}
