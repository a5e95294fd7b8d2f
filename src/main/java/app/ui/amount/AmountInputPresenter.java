package app.ui.amount;

import java.math.BigDecimal;
import java.util.List;

import a4.h_2;
import dashboard2.Cell;
import q4.a_2;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Fans every AmountInputView call out to the attached views and wraps it in a command object that
 * repeats the same call on a single view.
 */
public class AmountInputPresenter extends a_2<AmountInputView> implements AmountInputView {

    @Override
    public void updateRateCurrency(int buyType, String currencyFlow, String currency) {
        UpdateRateCurrencyCommand updateRateCurrencyCommand = new UpdateRateCurrencyCommand(buyType, currencyFlow, currency);
        h_2 aq = this.a;
        // Runs before any view is touched, and also when w() is true.
        aq.d(updateRateCurrencyCommand).b((List) aq.b, updateRateCurrencyCommand);

        // When w() returns true no view is called and the a call is skipped; the b call above has
        // already happened.
        if (!this.w()) {
            // With no attached views the loop does nothing, but the a call below still runs.
            for (AmountInputView updateRateCurrencyCommandView : this.b) {
                updateRateCurrencyCommandView.updateRateCurrency(buyType, currencyFlow, currency);
            }

            h_2 queue = this.a;
            // Runs only after every view has received the update, so a view that throws leaves it
            // unrun.
            queue.d(updateRateCurrencyCommand).a((List) queue.b, updateRateCurrencyCommand);
        }
    }

    @Override
    public void updateTargetCurrency(String currency) {
        UpdateTargetCurrencyCommand memberCommand = new UpdateTargetCurrencyCommand(currency);
        h_2 aq = this.a;
        aq.d(memberCommand).b((List) aq.b, memberCommand);

        if (!this.w()) {
            for (AmountInputView updateTargetCurrencyCommandView : this.b) {
                updateTargetCurrencyCommandView.updateTargetCurrency(currency);
            }

            h_2 aq1 = this.a;
            aq1.d(memberCommand).a((List) aq1.b, memberCommand);
        }
    }

    @Override
    public void setEditScale(int scale) {
        SetEditScaleCommand setEditCommand = new SetEditScaleCommand(scale);
        h_2 aq = this.a;
        aq.d(setEditCommand).b((List) aq.b, setEditCommand);

        if (!this.w()) {
            for (AmountInputView updateTargetScaleCommandView : this.b) {
                updateTargetScaleCommandView.setEditScale(scale);
            }

            h_2 queue = this.a;
            queue.d(setEditCommand).a((List) queue.b, setEditCommand);
        }
    }

    @Override
    public void updateTargetHint(int hint) {
        UpdateTargetHintCommand hintCommand = new UpdateTargetHintCommand(hint);
        h_2 aq = this.a;
        aq.d(hintCommand).b((List) aq.b, hintCommand);

        if (!this.w()) {
            for (AmountInputView updateTargetHintCommandView : this.b) {
                updateTargetHintCommandView.updateTargetHint(hint);
            }

            h_2 queue = this.a;
            queue.d(hintCommand).a((List) queue.b, hintCommand);
        }
    }

    @Override
    public void prefillDefaultTotalWithScale(int scale) {
        PrefillDefaultTotalWithScaleCommand withScaleCommand = new PrefillDefaultTotalWithScaleCommand(scale);
        h_2 aq = this.a;
        aq.d(withScaleCommand).b((List) aq.b, withScaleCommand);

        if (!this.w()) {
            for (AmountInputView prefillDefaultTotalWithScaleCommandView : this.b) {
                prefillDefaultTotalWithScaleCommandView.prefillDefaultTotalWithScale(scale);
            }

            h_2 aq1 = this.a;
            aq1.d(withScaleCommand).a((List) aq1.b, withScaleCommand);
        }
    }

    @Override
    public void showNoValueError() {
        ShowNoValueErrorCommand errorCommand = new ShowNoValueErrorCommand();
        h_2 aq = this.a;
        aq.d(errorCommand).b((List) aq.b, errorCommand);

        if (!this.w()) {
            for (AmountInputView showNoValueErrorCommandView : this.b) {
                showNoValueErrorCommandView.showNoValueError();
            }

            h_2 queue = this.a;
            queue.d(errorCommand).a((List) queue.b, errorCommand);
        }
    }

    @Override
    public void setAmount(BigDecimal amount, int scale) {
        // amount is passed on as given, with nothing checking it for null; scale travels with it
        // unchanged.
        SetAmountCommand amountCommand = new SetAmountCommand(amount, scale);
        h_2 aq = this.a;
        aq.d(amountCommand).b((List) aq.b, amountCommand);

        if (!this.w()) {
            for (AmountInputView setAmountCommandView : this.b) {
                setAmountCommandView.setAmount(amount, scale);
            }

            h_2 queue = this.a;
            queue.d(amountCommand).a((List) queue.b, amountCommand);
        }
    }

    @Override
    public void updateAvailable(Cell available) {
        UpdateAvailableCommand memberCommand = new UpdateAvailableCommand(available);
        h_2 aq = this.a;
        aq.d(memberCommand).b((List) aq.b, memberCommand);

        if (!this.w()) {
            for (AmountInputView updateAvailableCommandView : this.b) {
                updateAvailableCommandView.updateAvailable(available);
            }

            h_2 aq1 = this.a;
            aq1.d(memberCommand).a((List) aq1.b, memberCommand);
        }
    }

    @Override
    public void updateAvailableCurrency(String currencyFlow, String currency) {
        // Arguments reach each view in the order received, currencyFlow first.
        UpdateAvailableCurrencyCommand memberCommand = new UpdateAvailableCurrencyCommand(currencyFlow, currency);
        h_2 aq = this.a;
        aq.d(memberCommand).b((List) aq.b, memberCommand);

        if (!this.w()) {
            for (AmountInputView updateAvailableCurrencyCommandView : this.b) {
                updateAvailableCurrencyCommandView.updateAvailableCurrency(currencyFlow, currency);
            }

            h_2 aq1 = this.a;
            aq1.d(memberCommand).a((List) aq1.b, memberCommand);
        }
    }

    @Override
    public void updateTargetEditHint(String hint) {
        UpdateTargetEditHintCommand hintCommand = new UpdateTargetEditHintCommand(hint);
        h_2 aq = this.a;
        aq.d(hintCommand).b((List) aq.b, hintCommand);

        if (!this.w()) {
            for (AmountInputView updateTargetEditHintCommandView : this.b) {
                updateTargetEditHintCommandView.updateTargetEditHint(hint);
            }

            h_2 queue = this.a;
            queue.d(hintCommand).a((List) queue.b, hintCommand);
        }
    }

    @Override
    public void updateTotal(Cell total) {
        UpdateTotalCommand memberCommand = new UpdateTotalCommand(total);
        h_2 aq = this.a;
        aq.d(memberCommand).b((List) aq.b, memberCommand);

        if (!this.w()) {
            for (AmountInputView updateTotalCommandView : this.b) {
                updateTotalCommandView.updateTotal(total);
            }

            h_2 queue = this.a;
            queue.d(memberCommand).a((List) queue.b, memberCommand);
        }
    }

    @Override
    public void hideValueError() {
        HideValueErrorCommand errorCommand = new HideValueErrorCommand();
        h_2 aq = this.a;
        aq.d(errorCommand).b((List) aq.b, errorCommand);

        if (!this.w()) {
            for (AmountInputView hideValueErrorCommandView : this.b) {
                hideValueErrorCommandView.hideValueError();
            }

            h_2 queue = this.a;
            queue.d(errorCommand).a((List) queue.b, errorCommand);
        }
    }

    @Override
    public void updateQuoteHint(int quote) {
        UpdateQuoteHintCommand hintCommand = new UpdateQuoteHintCommand(quote);
        h_2 aq = this.a;
        aq.d(hintCommand).b((List) aq.b, hintCommand);

        if (!this.w()) {
            for (AmountInputView updateQuoteHintCommandView : this.b) {
                updateQuoteHintCommandView.updateQuoteHint(quote);
            }

            h_2 queue = this.a;
            queue.d(hintCommand).a((List) queue.b, hintCommand);
        }
    }

    @Override
    public void updateQuoteCurrency(String quote) {
        UpdateQuoteCurrencyCommand currencyCommand = new UpdateQuoteCurrencyCommand(quote);
        h_2 aq = this.a;
        aq.d(currencyCommand).b((List) aq.b, currencyCommand);

        if (!this.w()) {
            for (AmountInputView updateQuoteCurrencyCommandView : this.b) {
                updateQuoteCurrencyCommandView.updateQuoteCurrency(quote);
            }

            h_2 queue = this.a;
            queue.d(currencyCommand).a((List) queue.b, currencyCommand);
        }
    }

    @Override
    public void updateRate(Cell rate) {
        UpdateRateCommand memberCommand = new UpdateRateCommand(rate);
        h_2 aq = this.a;
        aq.d(memberCommand).b((List) aq.b, memberCommand);

        if (!this.w()) {
            for (AmountInputView updateRateCommandView : this.b) {
                updateRateCommandView.updateRate(rate);
            }

            h_2 aq1 = this.a;
            aq1.d(memberCommand).a((List) aq1.b, memberCommand);
        }
    }

    public class PrefillDefaultTotalWithScaleCommand extends ViewCommand<AmountInputView> {

        public final int scale;

        public PrefillDefaultTotalWithScaleCommand(int scale) {
            // The name passed up is the AmountInputView method that apply() calls; each command below
            // pairs them the same way.
            super("prefillDefaultTotalWithScale", AddToEndSingleStrategy.class);
            this.scale = scale;
        }

        /**
         * Takes an AmountInputView; any other view throws ClassCastException.
         */
        @Override
        public void apply(AmountInputView view) {
            view.prefillDefaultTotalWithScale(this.scale);
        }
    }

    public class SetEditScaleCommand extends ViewCommand<AmountInputView> {

        public final int scale;

        public SetEditScaleCommand(int scale) {
            super("setEditScale", AddToEndSingleStrategy.class);
            this.scale = scale;
        }

        @Override
        public void apply(AmountInputView view) {
            view.setEditScale(this.scale);
        }
    }

    public class SetAmountCommand extends ViewCommand<AmountInputView> {

        public final BigDecimal amount;
        public final int scale;

        public SetAmountCommand(BigDecimal amount, int scale) {
            super("setAmount", AddToEndSingleStrategy.class);
            this.amount = amount;
            this.scale = scale;
        }

        @Override
        public void apply(AmountInputView view) {
            view.setAmount(this.amount, this.scale);
        }
    }

    public class UpdateTargetEditHintCommand extends ViewCommand<AmountInputView> {

        public final String text;

        public UpdateTargetEditHintCommand(String text) {
            super("updateTargetEditHint", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(AmountInputView view) {
            view.updateTargetEditHint(this.text);
        }
    }

    /**
     * Carries no arguments, so every instance makes the same call.
     */
    public class HideValueErrorCommand extends ViewCommand<AmountInputView> {

        public HideValueErrorCommand() {
            super("hideValueError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AmountInputView view) {
            view.hideValueError();
        }
    }

    public class UpdateTargetHintCommand extends ViewCommand<AmountInputView> {

        public final int hint;

        public UpdateTargetHintCommand(int hint) {
            super("updateTargetHint", AddToEndSingleStrategy.class);
            this.hint = hint;
        }

        @Override
        public void apply(AmountInputView view) {
            view.updateTargetHint(this.hint);
        }
    }

    public class ShowNoValueErrorCommand extends ViewCommand<AmountInputView> {

        public ShowNoValueErrorCommand() {
            super("showNoValueError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AmountInputView view) {
            view.showNoValueError();
        }
    }

    public class UpdateTotalCommand extends ViewCommand<AmountInputView> {

        public final Cell total;

        public UpdateTotalCommand(Cell total) {
            super("updateTotal", AddToEndSingleStrategy.class);
            this.total = total;
        }

        @Override
        public void apply(AmountInputView view) {
            view.updateTotal(this.total);
        }
    }

    public class UpdateQuoteHintCommand extends ViewCommand<AmountInputView> {

        public final int quote;

        public UpdateQuoteHintCommand(int quote) {
            super("updateQuoteHint", AddToEndSingleStrategy.class);
            this.quote = quote;
        }

        @Override
        public void apply(AmountInputView view) {
            view.updateQuoteHint(this.quote);
        }
    }

    public class UpdateQuoteCurrencyCommand extends ViewCommand<AmountInputView> {

        public final String currency;

        public UpdateQuoteCurrencyCommand(String currency) {
            super("updateQuoteCurrency", AddToEndSingleStrategy.class);
            this.currency = currency;
        }

        @Override
        public void apply(AmountInputView view) {
            view.updateQuoteCurrency(this.currency);
        }
    }

    public class UpdateTargetCurrencyCommand extends ViewCommand<AmountInputView> {

        public final String currency;

        public UpdateTargetCurrencyCommand(String currency) {
            super("updateTargetCurrency", AddToEndSingleStrategy.class);
            this.currency = currency;
        }

        @Override
        public void apply(AmountInputView view) {
            view.updateTargetCurrency(this.currency);
        }
    }

    public class UpdateRateCommand extends ViewCommand<AmountInputView> {

        public final Cell rate;

        public UpdateRateCommand(Cell rate) {
            super("updateRate", AddToEndSingleStrategy.class);
            this.rate = rate;
        }

        @Override
        public void apply(AmountInputView view) {
            view.updateRate(this.rate);
        }
    }

    public class UpdateRateCurrencyCommand extends ViewCommand<AmountInputView> {

        /**
         * Fields are kept in constructor order and passed to the view in that order.
         */
        public final int type;
        public final String code;
        public final String name;

        public UpdateRateCurrencyCommand(int type, String code, String name) {
            super("updateRateCurrency", AddToEndSingleStrategy.class);
            this.type = type;
            this.code = code;
            this.name = name;
        }

        @Override
        public void apply(AmountInputView view) {
            view.updateRateCurrency(this.type, this.code, this.name);
        }
    }

    public class UpdateAvailableCurrencyCommand extends ViewCommand<AmountInputView> {

        public final String currencyFlow;
        public final String currency;

        /**
         * Values are kept by position: the first argument ends up as the view's first argument,
         * whatever the parameter names say.
         */
        public UpdateAvailableCurrencyCommand(String currency, String currencyFlow) {
            super("updateAvailableCurrency", AddToEndSingleStrategy.class);
            this.currencyFlow = currency;
            this.currency = currencyFlow;
        }

        @Override
        public void apply(AmountInputView view) {
            view.updateAvailableCurrency(this.currencyFlow, this.currency);
        }
    }

    public class UpdateAvailableCommand extends ViewCommand<AmountInputView> {

        public final Cell available;

        public UpdateAvailableCommand(Cell available) {
            super("updateAvailable", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(AmountInputView view) {
            view.updateAvailable(this.available);
        }
    }
}
