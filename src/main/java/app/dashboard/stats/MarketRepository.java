/*
 * Declares market data access: synchronous reads of cached assets, streams of assets and pairs,
 * Completable refreshes and a fetch steered by refresh and cachedOnly flags.
 */
package app.dashboard.stats;

import com.ralrotec.data.network.data.MarketAsset;
import com.ralrotec.data.network.data.MarketPair;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface MarketRepository {

  boolean hasAssets();

  List<MarketAsset> getAssets();

  Observable<List<MarketAsset>> getAssetsStream();

  Observable<List<MarketPair>> getPairsStream();

  Completable refreshAssets();

  Completable refreshPairs();

  Single<List<MarketPair>> getMarketPairs();

  Single<List<MarketAsset>> fetchAssets(boolean refresh, boolean cachedOnly);

  public static final class DefaultImpls {
    // Every bit set in mask replaces the matching argument with its default value (false).
    public static Single fetchAssets$default(MarketRepository marketRepository, boolean refresh, boolean cachedOnly, int mask, Object marker) {
      // Bit 1 resets refresh and bit 2 resets cachedOnly: mask 3 calls fetchAssets(false, false),
      // and mask 2 keeps the given refresh. The marker argument is not read.
      if ((mask & 1) != 0) {
        refresh = false;
      }
      if ((mask & 2) != 0) {
        cachedOnly = false;
      }
      return marketRepository.fetchAssets(refresh, cachedOnly);
    }
  }
}
