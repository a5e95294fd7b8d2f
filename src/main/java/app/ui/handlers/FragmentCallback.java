/*
 * Callback contract with one method that receives a SelectBankAccountFragment.
 */
package app.ui.handlers;

import com.ralrotec.ui.bank.select.SelectBankAccountFragment;

public interface FragmentCallback {

    void onFragmentReady(SelectBankAccountFragment fragment);

}
