/*
 * Supplies the default base URL and the two default stream URLs. Each getter reads its value from
 * string resources through the injected ResourceProvider on every call, so nothing is stored here.
 */
package app.core;

import androidx.annotation.NonNull;

import com.ralrotec.R;

import resources.ResourceProvider;
import app.settings.UrlDefaults;

public final class ApiUrlProvider implements UrlDefaults {
    public final ResourceProvider resources;

    public ApiUrlProvider(@NonNull ResourceProvider resources) {
        this.resources = resources;
    }

    @NonNull
    @Override
    public String getDefaultBaseUrl() {
        return resources.getString(R.string.base_url);
    }

    @NonNull
    @Override
    public String getDefaultUserSocketUrl() {
        return resources.getString(R.string.base_stream_url);
    }

    @NonNull
    @Override
    public String getDefaultPricingSocketUrl() {
        return resources.getString(R.string.pricing_engine_stream_url);
    }
}
