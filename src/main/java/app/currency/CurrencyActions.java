/*
 * Provides an amount as a BigDecimal and receives ButtonAction callbacks.
 */
package app.currency;

import com.ralrotec.ui.dialogs.issue.ButtonAction;

import java.math.BigDecimal;

public interface CurrencyActions {
    BigDecimal getAmount();
    void onButtonAction(ButtonAction buttonAction);
}
