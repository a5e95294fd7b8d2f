package app.funds.confirm;

/**
 * The object from generatedComponent() is cast to this type in inject.
 */
public interface ConfirmFundsInjector {
    void injectConfirmFundsFragment(com.ralrotec.ui.funds.confirm.ConfirmFundsFragment fragment);
}
