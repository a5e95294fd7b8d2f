/*
 * Declares what a limits view must handle on top of the amount-input contract it extends: limit
 * and total values, their hints and scales, loading, and several error states.
 */
package app.limits.view;

import app.ui.amount.AmountInputView;
import dashboard2.Cell;
import java.math.BigDecimal;

public interface LimitsView extends AmountInputView {
    void showLimitsData();

    void showLoading();

    void updateLimit(BigDecimal limit);

    void updateLimitCurrency(String currency);

    void updateLimitHint(String hint);

    @Override
    void updateTotal(Cell cell);

    /**
     * Overload of updateTotal(Cell) that takes the total as text instead.
     */
    void updateTotal(String total);

    void updateTotalEditHint(String hint);

    void showLimitNotSupported();

    void showLimitNotSupportedError();

    void showNoLimitValueError();

    void showTotalValueError();

    void setTotalScale(int scale);

    void setLimitScale(int scale);

    void updateAmount(String amount);
}
