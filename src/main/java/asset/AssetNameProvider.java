package asset;

/**
 * The name of the chain an asset is sent on, by the asset's sign (AssetNameResolver; the send-crypto warning
 * names it).
 */
public interface AssetNameProvider {
    String getAssetName(String assetSign);
}
