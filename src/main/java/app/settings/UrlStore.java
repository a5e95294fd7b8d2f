/*
 * Write-only contract for persisting the base and user socket URLs.
 */
package app.settings;

public interface UrlStore {
    void setBaseUrl(String url);

    void setUserSocketUrl(String url);
}
