/*
 * Lists the operations that AmountInputPresenter records and replays: currencies, rate, total,
 * availability, input scale and amount, hints, and the no-value error.
 */
package app.ui.amount;

import java.math.BigDecimal;

import dashboard2.Cell;
import moxy.MvpView;

public interface AmountInputView extends MvpView {

    void updateRateCurrency(int buyType, String currencyFlow, String currency);

    void updateTargetCurrency(String quote);

    void setEditScale(int scale);

    void updateTargetHint(int hint);

    void prefillDefaultTotalWithScale(int scale);

    void showNoValueError();

    void setAmount(BigDecimal amount, int scale);

    void updateAvailable(Cell available);

    /**
     * Callers pass currencyFlow first, which binds to quote here; only position links them.
     */
    void updateAvailableCurrency(String quote, String currencyFlow);

    void updateTargetEditHint(String hint);

    void updateTotal(Cell total);

    void hideValueError();

    void updateQuoteHint(int buyType);

    void updateQuoteCurrency(String quote);

    void updateRate(Cell rate);

}
