/*
 * Supplies fallback base, user socket and pricing socket URLs.
 */
package app.settings;

public interface UrlDefaults {
    String getDefaultBaseUrl();

    String getDefaultUserSocketUrl();

    String getDefaultPricingSocketUrl();
}
