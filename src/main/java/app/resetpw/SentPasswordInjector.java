package app.resetpw;

import com.ralrotec.ui.resetpw.fragment.sent.SentPasswordFragment;

/**
 * inject() casts the fragment's component to this type, so the component must implement it.
 */
public interface SentPasswordInjector {
    void injectSentPasswordFragment(SentPasswordFragment fragment);
}
