/*
 * Turns a ticker sign into a display name through a fixed string switch. The match is exact and
 * case-sensitive, so any sign not listed falls through to the ERC-20 label.
 */
package asset;

import kotlin.jvm.internal.Intrinsics;

public final class AssetNameResolver implements AssetNameProvider {

    @Override
    public String getAssetName(String assetSign) {
        // A null sign fails here, before the switch runs.
        Intrinsics.checkNotNullParameter(assetSign, "assetSign");
        return switch (assetSign) {
            case "ADA" -> "Cardano";
            case "AVAX" -> "Avalanche";
            case "BCH" -> "Bitcoin Cash";
            case "BTC" -> "Bitcoin";
            case "DASH" -> "DASH";
            case "DOGE" -> "Doge";
            case "ETC" -> "Ethereum Classic";
            case "ETH" -> "Ethereum";
            case "LTC" -> "Litecoin";
            case "XRP" -> "Ripple";
            // Any unlisted sign gets this label, including case variants: "btc" is not "BTC", so
            // it comes back as "Ethereum ERC-20" and not "Bitcoin".
            default -> "Ethereum ERC-20";
        };
    }
}
