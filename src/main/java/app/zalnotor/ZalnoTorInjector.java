package app.zalnotor;

import com.ralrotec.ui.profile.settings.qa_settings.ZalnoTorFragment;

/**
 * The object returned by generatedComponent() must implement this, or the cast in inject() throws
 * ClassCastException.
 */
public interface ZalnoTorInjector {
    void inject(ZalnoTorFragment fragment);
}
