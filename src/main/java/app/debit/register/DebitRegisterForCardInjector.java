/*
 * Declares the one call that injects dependencies into the card debit registration fragment.
 */
package app.debit.register;

import com.ralrotec.ui.debit.registration.register.DebitRegisterForCardFragment;

public interface DebitRegisterForCardInjector {

    void inject(DebitRegisterForCardFragment fragment);
}
