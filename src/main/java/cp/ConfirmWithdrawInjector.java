package cp;

import com.ralrotec.ui.funds.zalnelor.withdraw.confirm.ConfirmZalneLorWithdrawFragment;

/**
 * The object returned by generatedComponent() is cast to this type; it is called at most once per fragment,
 * through injectOnce().
 */
public interface ConfirmWithdrawInjector {
	void injectFragment(ConfirmZalneLorWithdrawFragment fragment);
}
