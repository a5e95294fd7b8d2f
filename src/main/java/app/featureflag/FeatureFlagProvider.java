/*
 * Resolves typed flag values and enabled states, and accepts string overrides keyed by flag key.
 */
package app.featureflag;

public interface FeatureFlagProvider {
    <T> T getFlag(FeatureFlag<T> featureFlag);

    boolean isEnabled(FeatureFlag<Boolean> featureFlag);

    void setOverride(String key, String value);
}
