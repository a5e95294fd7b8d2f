/*
 * Lets a component inject dependencies into one ConfirmCreateZenriRexFragment instance.
 */
package app.recurring.confirm;

import com.ralrotec.ui.recurring.buys.confirm.ConfirmCreateZenriRexFragment;

public interface ConfirmZenriRexInjector {
    void injectFragment(ConfirmCreateZenriRexFragment fragment);
}
