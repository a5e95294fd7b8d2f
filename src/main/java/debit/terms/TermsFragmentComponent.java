/*
 * Hilt component interface whose one method injects the terms agreement fragment;
 * TermsFragmentBase calls it from injectOnce.
 */
package debit.terms;

import com.ralrotec.ui.debit.registration.terms.TermsDocumentAgreementFragment;

public interface TermsFragmentComponent {
    void inject(TermsDocumentAgreementFragment fragment);
}
