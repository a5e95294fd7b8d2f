package app.inappmessaging;

import app.transfer.available.TransferAvailableAsset;

import java.util.Comparator;

/**
 * The order of the transferable assets list (DefaultAvailableTransferAssetsRepository.positionOrder): assets the user
 * holds come first, then each group by symbol.
 */
public final class AssetOrderComparator implements Comparator<TransferAvailableAsset> {
    public static final AssetOrderComparator INSTANCE = new AssetOrderComparator();

    @Override
    public int compare(TransferAvailableAsset first, TransferAvailableAsset second) {
        if (first.existsInPositions != second.existsInPositions) {
            return first.existsInPositions ? -1 : 1;
        }
        return String.valueOf(first.symbol).compareTo(String.valueOf(second.symbol));
    }
}
