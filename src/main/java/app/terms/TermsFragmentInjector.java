/*
 * Injects a terms fragment; TermsAndConditionBaseFragment.injectFragment calls it once per
 * fragment.
 */
package app.terms;

import com.ralrotec.ui.terms.TermsAndConditionFragment;

public interface TermsFragmentInjector {
    void injectTermsFragment(TermsAndConditionFragment termsFragment);
}
