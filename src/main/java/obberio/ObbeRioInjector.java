package obberio;

import com.ralrotec.ui.registration.finish.ObbeRioFragment;

/**
 * The object returned by generatedComponent() must implement this, or injectIfNeeded fails on its cast.
 */
public interface ObbeRioInjector {
    void injectFragment(ObbeRioFragment fragment);
}
