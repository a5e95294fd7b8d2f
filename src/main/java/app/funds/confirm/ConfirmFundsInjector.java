package app.funds.confirm;

/**
 * The object from p1() is cast to this type in inject.
 */
public interface ConfirmFundsInjector {
    void injectConfirmFundsFragment(com.ralrotec.ui.funds.confirm.ConfirmFundsFragment fragment);
}
