/*
 * Stands in for the deposit view so the presenter can call it at any time, including while no view
 * is attached. Calls are recorded so that a view attaching later can be brought up to date. Under
 * AddToEndSingleStrategy only the latest command of each kind is kept, so a reattached view gets
 * the last title, asset name, loading flag and details. An error sent with
 * OneExecutionStateStrategy is delivered once and not replayed. Each nested command class holds
 * one call's arguments and replays them in apply.
 */
package app.torrivik;

import com.ralrotec.ui.error.UserError;

import deposit.DepositDetails;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Each view call becomes a command object that is passed to viewCommands.beforeApply, forwarded to every view in
 * views, then passed to viewCommands.afterApply.
 */
public class ZalneLorDepositViewProxy extends MvpViewState<ZalneLorDepositView>
        implements ZalneLorDepositView {

    @Override
    public void showErrorWithRetry(UserError userError) {
        // One command instance is shared by both viewCommands calls, so they see the same object.
        ShowErrorWithRetry showErrorWithRetryCommand = new ShowErrorWithRetry(userError);
        viewCommands.beforeApply(showErrorWithRetryCommand);
        
        // When hasNotView() is true, no view is called and the closing viewCommands.afterApply step is skipped.
        if (hasNotView()) {
            return;
        }

        // Views are called in the iteration order of views; an exception from one skips the remaining views
        // and the closing step.
        for (ZalneLorDepositView view : views) {
            view.showErrorWithRetry(userError);
        }
        viewCommands.afterApply(showErrorWithRetryCommand);
    }

    @Override
    public void showLoadingIndicator(boolean z) {
        // The command is recorded even when no view is attached, so the last visibility set is
        // what a newly attached view receives.
        ShowLoadingIndicator showLoadingIndicatorCommand = new ShowLoadingIndicator(z);
        viewCommands.beforeApply(showLoadingIndicatorCommand);
        
        if (hasNotView()) {
            return;
        }

        for (ZalneLorDepositView view : views) {
            view.showLoadingIndicator(z);
        }
        viewCommands.afterApply(showLoadingIndicatorCommand);
    }

    @Override
    public void setTitle(String str) {
        // A newer SetTitle replaces the earlier one in viewCommands, so the title set in the
        // presenter's constructor is replayed only until another title is set.
        SetTitle setTitleCommand = new SetTitle(str);
        viewCommands.beforeApply(setTitleCommand);
        
        if (hasNotView()) {
            return;
        }

        for (ZalneLorDepositView view : views) {
            view.setTitle(str);
        }
        viewCommands.afterApply(setTitleCommand);
    }

    @Override
    public void setBlockchainInfo(String str, String str2) {
        // Both strings travel in one command, so they are replaced and replayed together, never
        // one without the other.
        SetBlockchainInfo setBlockchainInfoCommand = new SetBlockchainInfo(str, str2);
        viewCommands.beforeApply(setBlockchainInfoCommand);
        
        if (hasNotView()) {
            return;
        }

        for (ZalneLorDepositView view : views) {
            view.setBlockchainInfo(str, str2);
        }
        viewCommands.afterApply(setBlockchainInfoCommand);
    }

    @Override
    public void showDetails(DepositDetails depositDetails) {
        // The command holds the details object by reference and keeps it for replay until a newer
        // ShowDetails replaces it.
        ShowDetails showDetailsCommand = new ShowDetails(depositDetails);
        viewCommands.beforeApply(showDetailsCommand);
        
        if (hasNotView()) {
            return;
        }

        for (ZalneLorDepositView view : views) {
            view.showDetails(depositDetails);
        }
        viewCommands.afterApply(showDetailsCommand);
    }

    /**
     * This is the only command here built with OneExecutionStateStrategy; all the others pass AddToEndSingleStrategy.
     */
    public class ShowErrorWithRetry extends ViewCommand<ZalneLorDepositView> {
        public final UserError error;

        public ShowErrorWithRetry(UserError error) {
            super("showErrorWithRetry", OneExecutionStateStrategy.class);
            this.error = error;
        }

        /**
         * Any view that is not a ZalneLorDepositView throws ClassCastException.
         */
        @Override
        public void apply(ZalneLorDepositView view) {
            view.showErrorWithRetry(this.error);
        }
    }

    public class ShowLoadingIndicator extends ViewCommand<ZalneLorDepositView> {
        public final boolean visible;

        public ShowLoadingIndicator(boolean visible) {
            // With AddToEndSingleStrategy, a new command of this class replaces the earlier one in
            // the queue instead of adding another.
            super("showLoadingIndicator", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ZalneLorDepositView view) {
            view.showLoadingIndicator(this.visible);
        }
    }

    public class SetTitle extends ViewCommand<ZalneLorDepositView> {
        public final String title;

        public SetTitle(String title) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(ZalneLorDepositView view) {
            view.setTitle(this.title);
        }
    }

    public class SetBlockchainInfo extends ViewCommand<ZalneLorDepositView> {
        /**
         * Holds the first argument of setBlockchainInfo, which the view interface names
         * currencySign.
         */
        public final String blockchainName;
        /**
         * Holds the second argument, the asset name the presenter looked up for that sign.
         */
        public final String blockchainInfo;

        public SetBlockchainInfo(String str, String str2) {
            super("setBlockchainInfo", AddToEndSingleStrategy.class);
            this.blockchainName = str;
            this.blockchainInfo = str2;
        }

        @Override 
        public void apply(ZalneLorDepositView view) {
            view.setBlockchainInfo(this.blockchainName, this.blockchainInfo);
        }
    }

    public class ShowDetails extends ViewCommand<ZalneLorDepositView> {
        public final DepositDetails details;

        /**
         * Stores whatever details the presenter passed, including null, for apply to hand to each
         * view.
         */
        public ShowDetails(DepositDetails depositDetails) {
            super("showDetails", AddToEndSingleStrategy.class);
            this.details = depositDetails;
        }

        @Override
        public void apply(ZalneLorDepositView view) {
            view.showDetails(this.details);
        }
    }
}
