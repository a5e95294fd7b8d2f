/*
 * Gives LimitsView callers one object to call whether or not a view is attached. Every view
 * method, including those inherited through AmountInputView, follows one pattern: it wraps its
 * arguments in a nested ViewCommand, hands that command to viewCommands.beforeApply, forwards the
 * call to each entry of views when hasNotView() is false, and then passes the same command to
 * afterApply. Both views and viewCommands come from MvpViewState and are the state all methods
 * share. Each command pairs a tag and a strategy class with its captured arguments, and its apply
 * method later replays the one matching call on a given view.
 */
package app.limits.view;

import dashboard2.Cell;
import java.math.BigDecimal;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Forwards each call to the attached views and records it as a command,
 * following the command's strategy, so it can be applied to views later.
 */
public class LimitsViewState extends MvpViewState<LimitsView> implements LimitsView {

    @Override
    public void updateLimitCurrency(String currency) {
        // Each call builds a new command holding the argument as passed, with no null check. The
        // same instance goes to both this.viewCommands steps.
        UpdateLimitCurrencyCommand updateLimitCurrencyCommand = new UpdateLimitCurrencyCommand(currency);
        // The hand-off to viewCommands.beforeApply runs before the hasNotView() check, so it sees every call,
        // including calls that reach no view. Moving it below the return would skip it whenever
        // hasNotView() is true.
        this.viewCommands.beforeApply(updateLimitCurrencyCommand);
        // When hasNotView() is true, no view in views gets this call and the step after the loop does not run.
        // Only the step above has seen the command.
        if (hasNotView()) {
            return;
        }
        // Views receive the call in the iteration order of views. If views is empty, nothing is forwarded, but
        // the step below still runs with the same command.
        for (LimitsView limitsView : views) {
            limitsView.updateLimitCurrency(currency);
        }
        // This runs only after every view in views has taken the call without throwing. An exception
        // from any view leaves this step unrun for that command.
        this.viewCommands.afterApply(updateLimitCurrencyCommand);
    }

    /**
     * With no argument to capture, each call builds a command that differs from earlier ones only
     * as an object. Whether an earlier one is dropped or kept is decided by viewCommands and the
     * command's strategy, not by this method.
     */
    @Override
    public void showTotalValueError() {
        ShowTotalValueErrorCommand showTotalValueErrorCommand = new ShowTotalValueErrorCommand();
        this.viewCommands.beforeApply(showTotalValueErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (LimitsView limitsView : views) {
            limitsView.showTotalValueError();
        }
        this.viewCommands.afterApply(showTotalValueErrorCommand);
    }

    /**
     * Builds ShowLimitNotSupportedCommand, not the error variant. showLimitNotSupportedError below
     * uses a separate command class with a different strategy, so the two calls build different
     * commands.
     */
    @Override
    public void showLimitNotSupported() {
        ShowLimitNotSupportedCommand showLimitNotSupportedCommand = new ShowLimitNotSupportedCommand();
        this.viewCommands.beforeApply(showLimitNotSupportedCommand);
        if (hasNotView()) {
            return;
        }
        for (LimitsView limitsView : views) {
            limitsView.showLimitNotSupported();
        }
        this.viewCommands.afterApply(showLimitNotSupportedCommand);
    }

    /**
     * Not declared in LimitsView, so it comes through AmountInputView. The Cell reference is
     * stored in the command as is; if that object changes later, a replay through apply passes the
     * changed object.
     */
    @Override
    public void updateAvailable(Cell cell) {
        UpdateAvailableCommand updateAvailableCommand = new UpdateAvailableCommand(cell);
        this.viewCommands.beforeApply(updateAvailableCommand);
        if (hasNotView()) {
            return;
        }
        for (LimitsView limitsView : views) {
            limitsView.updateAvailable(cell);
        }
        this.viewCommands.afterApply(updateAvailableCommand);
    }

    /**
     * If one view throws inside the loop, the exception leaves the loop at once, so views later in
     * the iteration order miss the call.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (LimitsView limitsView : views) {
            limitsView.showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * The int scale is captured by value and forwarded with no range check, so a zero or negative
     * scale reaches views and later replays unchanged. Example: setTotalScale(2) stores scale 2 in
     * SetTotalScaleCommand, and apply calls setTotalScale(2) on the view.
     */
    @Override
    public void setTotalScale(int scale) {
        SetTotalScaleCommand setTotalScaleCommand = new SetTotalScaleCommand(scale);
        this.viewCommands.beforeApply(setTotalScaleCommand);
        if (hasNotView()) {
            return;
        }
        for (LimitsView limitsView : views) {
            limitsView.setTotalScale(scale);
        }
        this.viewCommands.afterApply(setTotalScaleCommand);
    }

    /**
     * Comes through AmountInputView. A null currency is neither rejected nor replaced; it is
     * stored in the command and forwarded to each view exactly as given.
     */
    @Override
    public void updateTargetCurrency(String currency) {
        UpdateTargetCurrencyCommand updateTargetCurrencyCommand = new UpdateTargetCurrencyCommand(currency);
        this.viewCommands.beforeApply(updateTargetCurrencyCommand);
        if (hasNotView()) {
            return;
        }
        for (LimitsView limitsView : views) {
            limitsView.updateTargetCurrency(currency);
        }
        this.viewCommands.afterApply(updateTargetCurrencyCommand);
    }

    /**
     * All three arguments go into one command, so a replay restores them together. Example:
     * updateRateCurrency(4, "USD", "EUR") stores scale 4, baseCurrency USD and quoteCurrency EUR,
     * and apply passes them back in that same order.
     */
    @Override
    public void updateRateCurrency(int scale, String baseCurrency, String quoteCurrency) {
        UpdateRateCurrencyCommand updateRateCurrencyCommand = new UpdateRateCurrencyCommand(scale, baseCurrency, quoteCurrency);
        this.viewCommands.beforeApply(updateRateCurrencyCommand);
        if (hasNotView()) {
            return;
        }
        for (LimitsView limitsView : views) {
            limitsView.updateRateCurrency(scale, baseCurrency, quoteCurrency);
        }
        this.viewCommands.afterApply(updateRateCurrencyCommand);
    }

    /**
     * Declared in LimitsView. The hint string is passed through untouched; an empty string is
     * recorded and forwarded like any other value.
     */
    @Override
    public void updateLimitHint(String hint) {
        UpdateLimitHintCommand updateLimitHintCommand = new UpdateLimitHintCommand(hint);
        this.viewCommands.beforeApply(updateLimitHintCommand);
        if (hasNotView()) {
            return;
        }
        for (LimitsView limitsView : views) {
            limitsView.updateLimitHint(hint);
        }
        this.viewCommands.afterApply(updateLimitHintCommand);
    }

    /**
     * Separate from showNoValueError further down: each has its own command class and tag, so
     * recording one does not stand in for the other.
     */
    @Override
    public void showNoLimitValueError() {
        ShowNoLimitValueErrorCommand showNoLimitValueErrorCommand = new ShowNoLimitValueErrorCommand();
        this.viewCommands.beforeApply(showNoLimitValueErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (LimitsView limitsView : views) {
            limitsView.showNoLimitValueError();
        }
        this.viewCommands.afterApply(showNoLimitValueErrorCommand);
    }

    /**
     * The hint here is an int, unlike the String hints of updateLimitHint and the edit-hint
     * methods; it is stored as a plain int field in UpdateQuoteHintCommand.
     */
    @Override
    public void updateQuoteHint(int hint) {
        UpdateQuoteHintCommand updateQuoteHintCommand = new UpdateQuoteHintCommand(hint);
        this.viewCommands.beforeApply(updateQuoteHintCommand);
        if (hasNotView()) {
            return;
        }
        for (LimitsView limitsView : views) {
            limitsView.updateQuoteHint(hint);
        }
        this.viewCommands.afterApply(updateQuoteHintCommand);
    }

    /**
     * Overload of updateTotal(Cell). It builds UpdateTotalTextCommand, whose tag is also
     * "updateTotal", so the tag alone does not tell the two overloads apart; the command classes
     * do.
     */
    @Override
    public void updateTotal(String total) {
        UpdateTotalTextCommand updateTotalTextCommand = new UpdateTotalTextCommand(total);
        this.viewCommands.beforeApply(updateTotalTextCommand);
        if (hasNotView()) {
            return;
        }
        for (LimitsView limitsView : views) {
            limitsView.updateTotal(total);
        }
        this.viewCommands.afterApply(updateTotalTextCommand);
    }

    /**
     * Both currencies are captured in the order given, currency then otherCurrency; swapping the
     * arguments at a call site swaps them in every replay too.
     */
    @Override
    public void updateAvailableCurrency(String currency, String otherCurrency) {
        UpdateAvailableCurrencyCommand updateAvailableCurrencyCommand = new UpdateAvailableCurrencyCommand(currency, otherCurrency);
        this.viewCommands.beforeApply(updateAvailableCurrencyCommand);
        if (hasNotView()) {
            return;
        }
        for (LimitsView limitsView : views) {
            limitsView.updateAvailableCurrency(currency, otherCurrency);
        }
        this.viewCommands.afterApply(updateAvailableCurrencyCommand);
    }

    /**
     * Inherited through AmountInputView. Nothing links it to the quoteCurrency of
     * updateRateCurrency; each call records only its own command.
     */
    @Override
    public void updateQuoteCurrency(String currency) {
        UpdateQuoteCurrencyCommand updateQuoteCurrencyCommand = new UpdateQuoteCurrencyCommand(currency);
        this.viewCommands.beforeApply(updateQuoteCurrencyCommand);
        if (hasNotView()) {
            return;
        }
        for (LimitsView limitsView : views) {
            limitsView.updateQuoteCurrency(currency);
        }
        this.viewCommands.afterApply(updateQuoteCurrencyCommand);
    }

    /**
     * Separate from setTotalScale and setEditScale: each scale setter has its own command class
     * and tag, so a recorded value for one scale is held in a different command from the others.
     */
    @Override
    public void setLimitScale(int scale) {
        SetLimitScaleCommand setLimitScaleCommand = new SetLimitScaleCommand(scale);
        this.viewCommands.beforeApply(setLimitScaleCommand);
        if (hasNotView()) {
            return;
        }
        for (LimitsView limitsView : views) {
            limitsView.setLimitScale(scale);
        }
        this.viewCommands.afterApply(setLimitScaleCommand);
    }

    /**
     * The BigDecimal is stored by reference with no null check or rescaling; its scale is whatever
     * the caller built it with, independent of setLimitScale.
     */
    @Override
    public void updateLimit(BigDecimal limit) {
        UpdateLimitCommand updateLimitCommand = new UpdateLimitCommand(limit);
        this.viewCommands.beforeApply(updateLimitCommand);
        if (hasNotView()) {
            return;
        }
        for (LimitsView limitsView : views) {
            limitsView.updateLimit(limit);
        }
        this.viewCommands.afterApply(updateLimitCommand);
    }

    /**
     * The Cell overload. Its command is UpdateTotalCommand, whose apply passes a Cell field, so a
     * replay calls updateTotal(Cell) again and never the String overload.
     */
    @Override
    public void updateTotal(Cell cell) {
        UpdateTotalCommand updateTotalCommand = new UpdateTotalCommand(cell);
        this.viewCommands.beforeApply(updateTotalCommand);
        if (hasNotView()) {
            return;
        }
        for (LimitsView limitsView : views) {
            limitsView.updateTotal(cell);
        }
        this.viewCommands.afterApply(updateTotalCommand);
    }

    /**
     * Takes a String, while setAmount further down takes a BigDecimal and a scale; they record
     * different command classes, so one call does not show up in the other's replay.
     */
    @Override
    public void updateAmount(String amount) {
        UpdateAmountCommand updateAmountCommand = new UpdateAmountCommand(amount);
        this.viewCommands.beforeApply(updateAmountCommand);
        if (hasNotView()) {
            return;
        }
        for (LimitsView limitsView : views) {
            limitsView.updateAmount(amount);
        }
        this.viewCommands.afterApply(updateAmountCommand);
    }

    /**
     * hideValueError below builds a different command class, so nothing in this method removes or
     * undoes a recorded ShowNoValueErrorCommand; any such pruning happens inside viewCommands.
     */
    @Override
    public void showNoValueError() {
        ShowNoValueErrorCommand showNoValueErrorCommand = new ShowNoValueErrorCommand();
        this.viewCommands.beforeApply(showNoValueErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (LimitsView limitsView : views) {
            limitsView.showNoValueError();
        }
        this.viewCommands.afterApply(showNoValueErrorCommand);
    }

    /**
     * Example: prefillDefaultTotalWithScale(2) records PrefillDefaultTotalWithScaleCommand with
     * scale 2. It is a different command from setTotalScale(2), even though both carry only a
     * scale.
     */
    @Override
    public void prefillDefaultTotalWithScale(int scale) {
        PrefillDefaultTotalWithScaleCommand prefillDefaultTotalWithScaleCommand = new PrefillDefaultTotalWithScaleCommand(scale);
        this.viewCommands.beforeApply(prefillDefaultTotalWithScaleCommand);
        if (hasNotView()) {
            return;
        }
        for (LimitsView limitsView : views) {
            limitsView.prefillDefaultTotalWithScale(scale);
        }
        this.viewCommands.afterApply(prefillDefaultTotalWithScaleCommand);
    }

    /**
     * When hasNotView() is true the call still goes through viewCommands.beforeApply, so a screen
     * state chosen before any view exists can be applied to a view later, subject to the command's
     * strategy.
     */
    @Override
    public void showLimitsData() {
        ShowLimitsDataCommand showLimitsDataCommand = new ShowLimitsDataCommand();
        this.viewCommands.beforeApply(showLimitsDataCommand);
        if (hasNotView()) {
            return;
        }
        for (LimitsView limitsView : views) {
            limitsView.showLimitsData();
        }
        this.viewCommands.afterApply(showLimitsDataCommand);
    }

    /**
     * Int hint, like updateQuoteHint, with no check on its value; any int, including 0 or a
     * negative number, is stored and forwarded.
     */
    @Override
    public void updateTargetHint(int hint) {
        UpdateTargetHintCommand updateTargetHintCommand = new UpdateTargetHintCommand(hint);
        this.viewCommands.beforeApply(updateTargetHintCommand);
        if (hasNotView()) {
            return;
        }
        for (LimitsView limitsView : views) {
            limitsView.updateTargetHint(hint);
        }
        this.viewCommands.afterApply(updateTargetHintCommand);
    }

    /**
     * No arguments. Calling it twice in a row builds two separate HideValueErrorCommand objects
     * and forwards the call twice; this method does no deduplication of its own.
     */
    @Override
    public void hideValueError() {
        HideValueErrorCommand hideValueErrorCommand = new HideValueErrorCommand();
        this.viewCommands.beforeApply(hideValueErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (LimitsView limitsView : views) {
            limitsView.hideValueError();
        }
        this.viewCommands.afterApply(hideValueErrorCommand);
    }

    /**
     * The loop and the afterApply step match the other methods. Any difference in how long this
     * command is kept comes from the strategy class set in its constructor.
     */
    @Override
    public void showLimitNotSupportedError() {
        ShowLimitNotSupportedErrorCommand showLimitNotSupportedErrorCommand = new ShowLimitNotSupportedErrorCommand();
        this.viewCommands.beforeApply(showLimitNotSupportedErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (LimitsView limitsView : views) {
            limitsView.showLimitNotSupportedError();
        }
        this.viewCommands.afterApply(showLimitNotSupportedErrorCommand);
    }

    /**
     * String hint, unlike the int of updateTargetHint. The two are separate commands, and a call
     * to one leaves the other's recorded command untouched in this method.
     */
    @Override
    public void updateTargetEditHint(String hint) {
        UpdateTargetEditHintCommand updateTargetEditHintCommand = new UpdateTargetEditHintCommand(hint);
        this.viewCommands.beforeApply(updateTargetEditHintCommand);
        if (hasNotView()) {
            return;
        }
        for (LimitsView limitsView : views) {
            limitsView.updateTargetEditHint(hint);
        }
        this.viewCommands.afterApply(updateTargetEditHintCommand);
    }

    /**
     * Amount and scale are captured together. Example: setAmount(new BigDecimal("12.50"), 2)
     * stores amount 12.50 and scale 2; nothing here rounds amount to that scale, so apply passes
     * both values back exactly as received.
     */
    @Override
    public void setAmount(BigDecimal amount, int scale) {
        SetAmountCommand setAmountCommand = new SetAmountCommand(amount, scale);
        this.viewCommands.beforeApply(setAmountCommand);
        if (hasNotView()) {
            return;
        }
        for (LimitsView limitsView : views) {
            limitsView.setAmount(amount, scale);
        }
        this.viewCommands.afterApply(setAmountCommand);
    }

    /**
     * The edit scale is kept apart from setTotalScale and setLimitScale; this class never derives
     * one scale from another, and each is only what its own caller passed.
     */
    @Override
    public void setEditScale(int scale) {
        SetEditScaleCommand setEditScaleCommand = new SetEditScaleCommand(scale);
        this.viewCommands.beforeApply(setEditScaleCommand);
        if (hasNotView()) {
            return;
        }
        for (LimitsView limitsView : views) {
            limitsView.setEditScale(scale);
        }
        this.viewCommands.afterApply(setEditScaleCommand);
    }

    /**
     * Like updateAvailable, the Cell is held by reference in UpdateRateCommand rather than copied,
     * so a replay passes the object as it is at replay time.
     */
    @Override
    public void updateRate(Cell cell) {
        UpdateRateCommand updateRateCommand = new UpdateRateCommand(cell);
        this.viewCommands.beforeApply(updateRateCommand);
        if (hasNotView()) {
            return;
        }
        for (LimitsView limitsView : views) {
            limitsView.updateRate(cell);
        }
        this.viewCommands.afterApply(updateRateCommand);
    }

    /**
     * Declared in LimitsView. A null hint is recorded and forwarded unchanged, so each view
     * receives null here whenever a caller passes it.
     */
    @Override
    public void updateTotalEditHint(String hint) {
        UpdateTotalEditHintCommand updateTotalEditHintCommand = new UpdateTotalEditHintCommand(hint);
        this.viewCommands.beforeApply(updateTotalEditHintCommand);
        if (hasNotView()) {
            return;
        }
        for (LimitsView limitsView : views) {
            limitsView.updateTotalEditHint(hint);
        }
        this.viewCommands.afterApply(updateTotalEditHintCommand);
    }

    /**
     * The nested commands are non-static inner classes, so each instance holds a reference to the
     * enclosing LimitsViewState and can only be created through one. This tag matches the name of
     * the method it replays.
     */
    public class ShowTotalValueErrorCommand extends ViewCommand<LimitsView> {
        public ShowTotalValueErrorCommand() {
            super("showTotalValueError", AddToEndSingleStrategy.class);
        }

        /**
         * Replays the stored call on one view. It throws ClassCastException if the view is
         * not a LimitsView.
         */
        @Override
        public void apply(LimitsView view) {
            view.showTotalValueError();
        }
    }

    /**
     * Differs from ShowLimitNotSupportedErrorCommand in its tag and in passing AddToEndSingleStrategy rather than
     * OneExecutionStateStrategy. The two replay different LimitsView methods.
     */
    public class ShowLimitNotSupportedCommand extends ViewCommand<LimitsView> {
        public ShowLimitNotSupportedCommand() {
            super("showLimitNotSupported", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(LimitsView view) {
            // Replays only the non-error variant; pointing this at showLimitNotSupportedError
            // would make the two commands act the same on replay.
            view.showLimitNotSupported();
        }
    }

    /**
     * Stateless apart from its tag and strategy; apply repeats the no-argument call on whichever
     * view it is given.
     */
    public class ShowLoadingCommand extends ViewCommand<LimitsView> {
        public ShowLoadingCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(LimitsView view) {
            view.showLoading();
        }
    }

    /**
     * The public final field exposes the captured currency for reading, and final keeps it from
     * being reassigned after construction.
     */
    public class UpdateTargetCurrencyCommand extends ViewCommand<LimitsView> {
        public final String currency;

        public UpdateTargetCurrencyCommand(String currency) {
            super("updateTargetCurrency", AddToEndSingleStrategy.class);
            this.currency = currency;
        }

        @Override
        public void apply(LimitsView view) {
            view.updateTargetCurrency(this.currency);
        }
    }

    /**
     * Holds the Cell handed to updateAvailable. apply does not catch anything, so a view that
     * throws passes the exception to whoever replays the command.
     */
    public class UpdateAvailableCommand extends ViewCommand<LimitsView> {
        public final Cell cell;

        public UpdateAvailableCommand(Cell cell) {
            super("updateAvailable", AddToEndSingleStrategy.class);
            this.cell = cell;
        }

        @Override
        public void apply(LimitsView view) {
            view.updateAvailable(this.cell);
        }
    }

    /**
     * Uses the same strategy as ShowNoValueErrorCommand but has a different tag and class, so the
     * two are distinct commands.
     */
    public class HideValueErrorCommand extends ViewCommand<LimitsView> {
        public HideValueErrorCommand() {
            super("hideValueError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(LimitsView view) {
            view.hideValueError();
        }
    }

    /**
     * Example: built with scale 3, apply(view) calls view.prefillDefaultTotalWithScale(3) every
     * time it is replayed.
     */
    public class PrefillDefaultTotalWithScaleCommand extends ViewCommand<LimitsView> {
        public final int scale;

        public PrefillDefaultTotalWithScaleCommand(int scale) {
            super("prefillDefaultTotalWithScale", AddToEndSingleStrategy.class);
            this.scale = scale;
        }

        @Override
        public void apply(LimitsView view) {
            view.prefillDefaultTotalWithScale(this.scale);
        }
    }

    public class ShowLimitNotSupportedErrorCommand extends ViewCommand<LimitsView> {
        public ShowLimitNotSupportedErrorCommand() {
            // This is the only command built with OneExecutionStateStrategy; every other command here passes AddToEndSingleStrategy.
            // Apart from its tag, that class is all that sets it apart from
            // ShowLimitNotSupportedCommand.
            super("showLimitNotSupportedError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LimitsView view) {
            // apply does the same kind of replay as every other command; only the strategy passed
            // in the constructor changes how viewCommands treats it.
            view.showLimitNotSupportedError();
        }
    }

    /**
     * scale is held as a primitive int, so later calls to setTotalScale build new commands and
     * never alter this one.
     */
    public class SetTotalScaleCommand extends ViewCommand<LimitsView> {
        public final int scale;

        public SetTotalScaleCommand(int scale) {
            super("setTotalScale", AddToEndSingleStrategy.class);
            this.scale = scale;
        }

        @Override
        public void apply(LimitsView view) {
            view.setTotalScale(this.scale);
        }
    }

    /**
     * Its tag "setEditScale" and its class both differ from SetTotalScaleCommand and
     * SetLimitScaleCommand, although all three hold a single int scale.
     */
    public class SetEditScaleCommand extends ViewCommand<LimitsView> {
        public final int scale;

        public SetEditScaleCommand(int scale) {
            super("setEditScale", AddToEndSingleStrategy.class);
            this.scale = scale;
        }

        @Override
        public void apply(LimitsView view) {
            view.setEditScale(this.scale);
        }
    }

    /**
     * Keeps the hint String as given; String is immutable, so the value replayed is exactly the
     * one passed to updateLimitHint.
     */
    public class UpdateLimitHintCommand extends ViewCommand<LimitsView> {
        public final String hint;

        public UpdateLimitHintCommand(String hint) {
            super("updateLimitHint", AddToEndSingleStrategy.class);
            this.hint = hint;
        }

        @Override
        public void apply(LimitsView view) {
            view.updateLimitHint(this.hint);
        }
    }

    /**
     * apply resolves to updateTotal(Cell) at compile time because cell is declared as Cell, so
     * even a null cell picks that overload.
     */
    public class UpdateTotalCommand extends ViewCommand<LimitsView> {
        public final Cell cell;

        public UpdateTotalCommand(Cell cell) {
            super("updateTotal", AddToEndSingleStrategy.class);
            this.cell = cell;
        }

        @Override
        public void apply(LimitsView view) {
            view.updateTotal(this.cell);
        }
    }

    /**
     * Built by updateLimitCurrency above; its currency field is the argument that method received,
     * null included.
     */
    public class UpdateLimitCurrencyCommand extends ViewCommand<LimitsView> {
        public final String currency;

        public UpdateLimitCurrencyCommand(String currency) {
            super("updateLimitCurrency", AddToEndSingleStrategy.class);
            this.currency = currency;
        }

        @Override
        public void apply(LimitsView view) {
            view.updateLimitCurrency(this.currency);
        }
    }

    /**
     * The fields keep the argument order of updateRateCurrency, and apply relies on that order;
     * reordering the constructor parameters without changing apply would swap base and quote
     * currencies on replay.
     */
    public class UpdateRateCurrencyCommand extends ViewCommand<LimitsView> {
        public final int scale;
        public final String baseCurrency;
        public final String quoteCurrency;

        public UpdateRateCurrencyCommand(int scale, String baseCurrency, String quoteCurrency) {
            super("updateRateCurrency", AddToEndSingleStrategy.class);
            this.scale = scale;
            this.baseCurrency = baseCurrency;
            this.quoteCurrency = quoteCurrency;
        }

        @Override
        public void apply(LimitsView view) {
            view.updateRateCurrency(this.scale, this.baseCurrency, this.quoteCurrency);
        }
    }

    /**
     * No fields; every instance replays the same call.
     */
    public class ShowLimitsDataCommand extends ViewCommand<LimitsView> {
        public ShowLimitsDataCommand() {
            super("showLimitsData", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(LimitsView view) {
            view.showLimitsData();
        }
    }

    /**
     * amount may hold a different scale than the scale field. For example, 12.5 with scale 2 is
     * stored as is, and the view receives both unchanged.
     */
    public class SetAmountCommand extends ViewCommand<LimitsView> {
        public final BigDecimal amount;
        public final int scale;

        public SetAmountCommand(BigDecimal amount, int scale) {
            super("setAmount", AddToEndSingleStrategy.class);
            this.amount = amount;
            this.scale = scale;
        }

        @Override
        public void apply(LimitsView view) {
            view.setAmount(this.amount, this.scale);
        }
    }

    /**
     * Its tag is "updateTotal", not "updateTotalText": the tag follows the name of the method it
     * replays, while the class name tells it apart from the command for the Cell overload.
     */
    public class UpdateTotalTextCommand extends ViewCommand<LimitsView> {
        public final String total;

        public UpdateTotalTextCommand(String total) {
            super("updateTotal", AddToEndSingleStrategy.class);
            this.total = total;
        }

        @Override
        public void apply(LimitsView view) {
            view.updateTotal(this.total);
        }
    }

    /**
     * Replays the limit-specific error, not showNoValueError; ShowNoValueErrorCommand below covers
     * that one.
     */
    public class ShowNoLimitValueErrorCommand extends ViewCommand<LimitsView> {
        public ShowNoLimitValueErrorCommand() {
            super("showNoLimitValueError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(LimitsView view) {
            view.showNoLimitValueError();
        }
    }

    /**
     * hint is an int here; apply passes it back to updateQuoteHint(int) with no conversion.
     */
    public class UpdateQuoteHintCommand extends ViewCommand<LimitsView> {
        public final int hint;

        public UpdateQuoteHintCommand(int hint) {
            super("updateQuoteHint", AddToEndSingleStrategy.class);
            this.hint = hint;
        }

        @Override
        public void apply(LimitsView view) {
            view.updateQuoteHint(this.hint);
        }
    }

    /**
     * A single-String command like UpdateTargetCurrencyCommand and UpdateLimitCurrencyCommand;
     * only the tag and the replayed method differ.
     */
    public class UpdateQuoteCurrencyCommand extends ViewCommand<LimitsView> {
        public final String currency;

        public UpdateQuoteCurrencyCommand(String currency) {
            super("updateQuoteCurrency", AddToEndSingleStrategy.class);
            this.currency = currency;
        }

        @Override
        public void apply(LimitsView view) {
            view.updateQuoteCurrency(this.currency);
        }
    }

    /**
     * Holds a String hint, whereas UpdateTargetHintCommand below holds an int.
     */
    public class UpdateTargetEditHintCommand extends ViewCommand<LimitsView> {
        public final String hint;

        public UpdateTargetEditHintCommand(String hint) {
            super("updateTargetEditHint", AddToEndSingleStrategy.class);
            this.hint = hint;
        }

        @Override
        public void apply(LimitsView view) {
            view.updateTargetEditHint(this.hint);
        }
    }

    /**
     * Example: created with hint 0, apply calls view.updateTargetHint(0); zero gets no special
     * handling here.
     */
    public class UpdateTargetHintCommand extends ViewCommand<LimitsView> {
        public final int hint;

        public UpdateTargetHintCommand(int hint) {
            super("updateTargetHint", AddToEndSingleStrategy.class);
            this.hint = hint;
        }

        @Override
        public void apply(LimitsView view) {
            view.updateTargetHint(this.hint);
        }
    }

    /**
     * Replays updateTotalEditHint with the stored String; a null hint is replayed as null.
     */
    public class UpdateTotalEditHintCommand extends ViewCommand<LimitsView> {
        public final String hint;

        public UpdateTotalEditHintCommand(String hint) {
            super("updateTotalEditHint", AddToEndSingleStrategy.class);
            this.hint = hint;
        }

        @Override
        public void apply(LimitsView view) {
            view.updateTotalEditHint(this.hint);
        }
    }

    /**
     * Neither field is checked for null or compared with the other, so equal currencies are
     * recorded as given.
     */
    public class UpdateAvailableCurrencyCommand extends ViewCommand<LimitsView> {
        public final String currency;
        public final String otherCurrency;

        public UpdateAvailableCurrencyCommand(String currency, String otherCurrency) {
            super("updateAvailableCurrency", AddToEndSingleStrategy.class);
            this.currency = currency;
            this.otherCurrency = otherCurrency;
        }

        @Override
        public void apply(LimitsView view) {
            view.updateAvailableCurrency(this.currency, this.otherCurrency);
        }
    }

    /**
     * Same shape as UpdateAvailableCommand, with one Cell field, but it replays updateRate.
     */
    public class UpdateRateCommand extends ViewCommand<LimitsView> {
        public final Cell cell;

        public UpdateRateCommand(Cell cell) {
            super("updateRate", AddToEndSingleStrategy.class);
            this.cell = cell;
        }

        @Override
        public void apply(LimitsView view) {
            view.updateRate(this.cell);
        }
    }

    /**
     * No fields; apply repeats showNoValueError on the given view.
     */
    public class ShowNoValueErrorCommand extends ViewCommand<LimitsView> {
        public ShowNoValueErrorCommand() {
            super("showNoValueError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(LimitsView view) {
            view.showNoValueError();
        }
    }

    /**
     * Stores the limit BigDecimal. BigDecimal is immutable, so the replayed value always equals
     * the one passed in, scale included.
     */
    public class UpdateLimitCommand extends ViewCommand<LimitsView> {
        public final BigDecimal limit;

        public UpdateLimitCommand(BigDecimal limit) {
            super("updateLimit", AddToEndSingleStrategy.class);
            this.limit = limit;
        }

        @Override
        public void apply(LimitsView view) {
            view.updateLimit(this.limit);
        }
    }

    /**
     * amount is the String passed to updateAmount; it is not parsed into a number here.
     */
    public class UpdateAmountCommand extends ViewCommand<LimitsView> {
        public final String amount;

        public UpdateAmountCommand(String amount) {
            super("updateAmount", AddToEndSingleStrategy.class);
            this.amount = amount;
        }

        @Override
        public void apply(LimitsView view) {
            view.updateAmount(this.amount);
        }
    }

    /**
     * Like the other scale commands, it holds one int and replays setLimitScale with it.
     */
    public class SetLimitScaleCommand extends ViewCommand<LimitsView> {
        public final int scale;

        public SetLimitScaleCommand(int scale) {
            super("setLimitScale", AddToEndSingleStrategy.class);
            this.scale = scale;
        }

        @Override
        public void apply(LimitsView view) {
            view.setLimitScale(this.scale);
        }
    }
}
