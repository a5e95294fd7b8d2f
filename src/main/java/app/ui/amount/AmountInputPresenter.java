/*
 * Records each call made to the amount-input view as a command object and forwards it to every
 * attached view. Every interface method follows one pattern: build a command holding its
 * arguments, hand it to viewCommands.beforeApply so it is saved in the view state, call the same
 * method on each view in views when there is at least one, then call afterApply. The inner command
 * classes keep the arguments in public final fields and replay them through apply, so a view
 * attached later can be brought up to date from the saved commands. All commands use
 * AddToEndSingleStrategy.
 */
package app.ui.amount;

import java.math.BigDecimal;

import dashboard2.Cell;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Extends MvpViewState, so views and viewCommands are inherited state; implementing
 * AmountInputView lets callers treat the saved state as if it were the view itself.
 */
public class AmountInputPresenter extends MvpViewState<AmountInputView> implements AmountInputView {

    @Override
    public void updateRateCurrency(int buyType, String currencyFlow, String currency) {
        // buyType, currencyFlow and currency land in the command's type, code and name fields in
        // that order, and apply passes them back in the same order.
        UpdateRateCurrencyCommand updateRateCurrencyCommand = new UpdateRateCurrencyCommand(buyType, currencyFlow, currency);
        // Runs before any view is touched, and also when hasNotView() is true.
        viewCommands.beforeApply(updateRateCurrencyCommand);

        // When hasNotView() returns true no view is called and the afterApply call is skipped; the beforeApply call above has
        // already happened.
        if (!this.hasNotView()) {
            // Each attached view receives the call directly here, while the saved command serves
            // views that attach afterwards.
            for (AmountInputView updateRateCurrencyCommandView : this.views) {
                updateRateCurrencyCommandView.updateRateCurrency(buyType, currencyFlow, currency);
            }

            // afterApply runs only after every attached view has been called, so the strategy acts
            // on the saved state once delivery is done.
            viewCommands.afterApply(updateRateCurrencyCommand);
        }
    }

    @Override
    public void updateTargetCurrency(String currency) {
        // Under AddToEndSingleStrategy a new command of the same class takes the place of the
        // older one in the saved state, so calling this with one currency and then another leaves
        // only the second for a view that attaches later.
        UpdateTargetCurrencyCommand memberCommand = new UpdateTargetCurrencyCommand(currency);
        viewCommands.beforeApply(memberCommand);

        if (!this.hasNotView()) {
            for (AmountInputView updateTargetCurrencyCommandView : this.views) {
                updateTargetCurrencyCommandView.updateTargetCurrency(currency);
            }

            viewCommands.afterApply(memberCommand);
        }
    }

    @Override
    public void setEditScale(int scale) {
        // This scale is saved on its own; it is not linked to the scale carried by
        // SetAmountCommand or PrefillDefaultTotalWithScaleCommand, which are saved separately.
        SetEditScaleCommand setEditCommand = new SetEditScaleCommand(scale);
        viewCommands.beforeApply(setEditCommand);

        if (!this.hasNotView()) {
            for (AmountInputView updateTargetScaleCommandView : this.views) {
                updateTargetScaleCommandView.setEditScale(scale);
            }

            viewCommands.afterApply(setEditCommand);
        }
    }

    @Override
    public void updateTargetHint(int hint) {
        // The int hint is held as given; no range check is made before it is saved and forwarded.
        UpdateTargetHintCommand hintCommand = new UpdateTargetHintCommand(hint);
        viewCommands.beforeApply(hintCommand);

        if (!this.hasNotView()) {
            for (AmountInputView updateTargetHintCommandView : this.views) {
                updateTargetHintCommandView.updateTargetHint(hint);
            }

            viewCommands.afterApply(hintCommand);
        }
    }

    @Override
    public void prefillDefaultTotalWithScale(int scale) {
        PrefillDefaultTotalWithScaleCommand withScaleCommand = new PrefillDefaultTotalWithScaleCommand(scale);
        viewCommands.beforeApply(withScaleCommand);

        if (!this.hasNotView()) {
            for (AmountInputView prefillDefaultTotalWithScaleCommandView : this.views) {
                prefillDefaultTotalWithScaleCommandView.prefillDefaultTotalWithScale(scale);
            }

            viewCommands.afterApply(withScaleCommand);
        }
    }

    @Override
    public void showNoValueError() {
        // ShowNoValueErrorCommand and HideValueErrorCommand are distinct classes, so both can sit
        // in the saved state at once; after show then hide, a new view replays show first and hide
        // last and ends with the error hidden.
        ShowNoValueErrorCommand errorCommand = new ShowNoValueErrorCommand();
        viewCommands.beforeApply(errorCommand);

        if (!this.hasNotView()) {
            for (AmountInputView showNoValueErrorCommandView : this.views) {
                showNoValueErrorCommandView.showNoValueError();
            }

            viewCommands.afterApply(errorCommand);
        }
    }

    @Override
    public void setAmount(BigDecimal amount, int scale) {
        // Amount and scale travel in one command, so a replay always gives a view the pair from
        // the same call; a null amount is stored and forwarded unchanged.
        SetAmountCommand amountCommand = new SetAmountCommand(amount, scale);
        viewCommands.beforeApply(amountCommand);

        if (!this.hasNotView()) {
            for (AmountInputView setAmountCommandView : this.views) {
                setAmountCommandView.setAmount(amount, scale);
            }

            viewCommands.afterApply(amountCommand);
        }
    }

    @Override
    public void updateAvailable(Cell available) {
        // The command holds the same Cell reference it was given, not a copy, so a later view
        // receives that same object on replay.
        UpdateAvailableCommand memberCommand = new UpdateAvailableCommand(available);
        viewCommands.beforeApply(memberCommand);

        if (!this.hasNotView()) {
            for (AmountInputView updateAvailableCommandView : this.views) {
                updateAvailableCommandView.updateAvailable(available);
            }

            viewCommands.afterApply(memberCommand);
        }
    }

    @Override
    public void updateAvailableCurrency(String currencyFlow, String currency) {
        // Arguments reach the command constructor in the order currencyFlow, currency, matching
        // the order apply passes them back.
        UpdateAvailableCurrencyCommand memberCommand = new UpdateAvailableCurrencyCommand(currencyFlow, currency);
        viewCommands.beforeApply(memberCommand);

        if (!this.hasNotView()) {
            for (AmountInputView updateAvailableCurrencyCommandView : this.views) {
                updateAvailableCurrencyCommandView.updateAvailableCurrency(currencyFlow, currency);
            }

            viewCommands.afterApply(memberCommand);
        }
    }

    @Override
    public void updateTargetEditHint(String hint) {
        // Unlike updateTargetHint, which takes an int, this hint is a String; the two are separate
        // commands and are saved independently.
        UpdateTargetEditHintCommand hintCommand = new UpdateTargetEditHintCommand(hint);
        viewCommands.beforeApply(hintCommand);

        if (!this.hasNotView()) {
            for (AmountInputView updateTargetEditHintCommandView : this.views) {
                updateTargetEditHintCommandView.updateTargetEditHint(hint);
            }

            viewCommands.afterApply(hintCommand);
        }
    }

    @Override
    public void updateTotal(Cell total) {
        UpdateTotalCommand memberCommand = new UpdateTotalCommand(total);
        viewCommands.beforeApply(memberCommand);

        if (!this.hasNotView()) {
            for (AmountInputView updateTotalCommandView : this.views) {
                updateTotalCommandView.updateTotal(total);
            }

            viewCommands.afterApply(memberCommand);
        }
    }

    @Override
    public void hideValueError() {
        HideValueErrorCommand errorCommand = new HideValueErrorCommand();
        viewCommands.beforeApply(errorCommand);

        if (!this.hasNotView()) {
            for (AmountInputView hideValueErrorCommandView : this.views) {
                hideValueErrorCommandView.hideValueError();
            }

            viewCommands.afterApply(errorCommand);
        }
    }

    @Override
    public void updateQuoteHint(int quote) {
        UpdateQuoteHintCommand hintCommand = new UpdateQuoteHintCommand(quote);
        viewCommands.beforeApply(hintCommand);

        if (!this.hasNotView()) {
            for (AmountInputView updateQuoteHintCommandView : this.views) {
                updateQuoteHintCommandView.updateQuoteHint(quote);
            }

            viewCommands.afterApply(hintCommand);
        }
    }

    @Override
    public void updateQuoteCurrency(String quote) {
        UpdateQuoteCurrencyCommand currencyCommand = new UpdateQuoteCurrencyCommand(quote);
        viewCommands.beforeApply(currencyCommand);

        if (!this.hasNotView()) {
            for (AmountInputView updateQuoteCurrencyCommandView : this.views) {
                updateQuoteCurrencyCommandView.updateQuoteCurrency(quote);
            }

            viewCommands.afterApply(currencyCommand);
        }
    }

    @Override
    public void updateRate(Cell rate) {
        // Rate, total and available each have their own command class, so updating one Cell never
        // drops the saved value of another.
        UpdateRateCommand memberCommand = new UpdateRateCommand(rate);
        viewCommands.beforeApply(memberCommand);

        if (!this.hasNotView()) {
            for (AmountInputView updateRateCommandView : this.views) {
                updateRateCommandView.updateRate(rate);
            }

            viewCommands.afterApply(memberCommand);
        }
    }

    /**
     * Holds the scale from prefillDefaultTotalWithScale for replay; the field is final, so a
     * queued command keeps the value it was built with.
     */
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

    /**
     * Keeps the amount and scale from one setAmount call; holding the BigDecimal by reference is
     * stable because BigDecimal is immutable.
     */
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
     * Takes no arguments, so every instance is interchangeable and only its place in the saved
     * queue matters on replay.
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

    /**
     * Carries nothing; it pairs with HideValueErrorCommand as traced in showNoValueError.
     */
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

        /**
         * Holds the int given to updateQuoteHint, which the interface names buyType; only its
         * position links them.
         */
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

    /**
     * Saves the currency from updateTargetCurrency; the interface names this parameter quote, but
     * only the position matters.
     */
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

    /**
     * Field names differ from the interface's parameter names: type holds buyType, code holds
     * currencyFlow and name holds currency.
     */
    public class UpdateRateCurrencyCommand extends ViewCommand<AmountInputView> {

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
         * Parameter names are crossed against the fields, but positions line up: the first
         * argument, currencyFlow at the call in updateAvailableCurrency, is stored in field
         * currencyFlow and passed first again by apply, so a replay keeps the order of the
         * original call.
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

    /**
     * Holds the available Cell; null is not checked, so a null passed to updateAvailable is saved
     * and replayed as null.
     */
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
