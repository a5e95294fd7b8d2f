/*
 * Declares the two feeds behind asset transfers: a stream of the assets that can be transferred,
 * and a one-shot fetch of the deposit and withdrawal limits.
 */
package app.transfer.available;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import transfer.TransferDirectionAmounts;

/**
 * Aggregates available assets and transfer limits.
 */
public interface AvailableTransferAssetsRepository {

    Observable<List<TransferAvailableAsset>> getAvailableAssets();

    Single<TransferDirectionAmounts> getTransferLimits();
}
