/*
 * RxJava Action whose run picks a callback by kind: 0 ends the waiting state on a
 * ConfirmFundsPresenter, 1 reports a submitted-withdraw analytics event and hides the loading
 * indicator on a ConfirmZalneLorWithdrawPresenter, and any other value re-enables the buttons of
 * an ObbeRioPresenter's view. The owner must have the type that matches kind, or the cast throws
 * ClassCastException.
 */
package app.funds.confirm2;

import io.reactivex.functions.Action;
import com.ralrotec.R;
import com.ralrotec.data.analytics.AnalyticsDimension;
import com.ralrotec.ui.base.BasePresenter;
import evmebex.ConfirmZalneLorWithdrawPresenter;
import registration.finish.ObbeRioPresenter;
import registration.finish.ObbeRioView;

import java.util.HashMap;

public final class ActionRunnable
        implements Action {

    @Override
    public final void run()
    {
        switch (kind) {
            case 0:
                ((ConfirmFundsPresenter) owner).setWaiting(false);
                break;
            case 1:
                ConfirmZalneLorWithdrawPresenter withdrawPresenter =
                        (ConfirmZalneLorWithdrawPresenter) owner;
                // Raw map of analytics dimensions; the same symbol is stored under both the
                // currency-symbol key and the currency key.
                HashMap map = new HashMap<>();
                map.put(AnalyticsDimension.CURRENCYSYMBOL, withdrawPresenter.screen.getSymbol());
                map.put(AnalyticsDimension.CURRENCY, withdrawPresenter.screen.getSymbol());
                map.put(AnalyticsDimension.VALUE, withdrawPresenter.screen.getRequest().getQuantity());
                // revenue falls back to zero when absent
                Object revenue = withdrawPresenter.screen.getTotalValue();
                map.put(AnalyticsDimension.APPSFLYERREVENUE, revenue == null ? Double.valueOf(0.0) : revenue);
                withdrawPresenter.getAnalyticsModule().trackEvent(R.string.milestones_submitted_withdraw_asset,
                        R.string.milestones_category, null, map);
                // Runs only after trackEvent returns; if tracking throws, the loading indicator
                // stays shown.
                withdrawPresenter.getViewState().showLoadingIndicator(false);
                break;
            default:
                ObbeRioPresenter finishPresenter = (ObbeRioPresenter) owner;
                ((ObbeRioView) finishPresenter.getViewState()).enableButtons(true);
                break;
        }
    }
    
    public final int kind;
    public final Object owner;
    
    public ActionRunnable(BasePresenter owner, int kind)
	{
		this.kind = kind;
		this.owner = owner;
	}
}
