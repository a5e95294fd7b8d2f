package app.torrivik;

import com.ralrotec.ui.error.UserError;

import deposit.DepositDetails;

import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import java.util.List;

/**
 * Each view call becomes a command object that is passed to a.d(...).b, forwarded to every view in
 * b, then passed to a.d(...).a.
 */
public class ZalneLorDepositViewProxy extends q4.a_2<ZalneLorDepositView>
        implements ZalneLorDepositView {

    @Override
    public void showErrorWithRetry(UserError userError) {
        // One command instance is shared by both a.d(...) calls, so they see the same object.
        ShowErrorWithRetry showErrorWithRetryCommand = new ShowErrorWithRetry(userError);
        a.d(showErrorWithRetryCommand).b((List) a.b, showErrorWithRetryCommand);
        
        // When w() is true, no view is called and the closing a.d(...).a step is skipped.
        if (w()) {
            return;
        }

        // Views are called in b's iteration order; an exception from one skips the remaining views
        // and the closing step.
        for (ZalneLorDepositView view : b) {
            view.showErrorWithRetry(userError);
        }
        a.d(showErrorWithRetryCommand).a((List) a.b, showErrorWithRetryCommand);
    }

    @Override
    public void showLoadingIndicator(boolean z) {
        ShowLoadingIndicator showLoadingIndicatorCommand = new ShowLoadingIndicator(z);
        a.d(showLoadingIndicatorCommand).b((List) a.b, showLoadingIndicatorCommand);
        
        if (w()) {
            return;
        }

        for (ZalneLorDepositView view : b) {
            view.showLoadingIndicator(z);
        }
        a.d(showLoadingIndicatorCommand).a((List) a.b, showLoadingIndicatorCommand);
    }

    @Override
    public void setTitle(String str) {
        SetTitle setTitleCommand = new SetTitle(str);
        a.d(setTitleCommand).b((List) a.b, setTitleCommand);
        
        if (w()) {
            return;
        }

        for (ZalneLorDepositView view : b) {
            view.setTitle(str);
        }
        a.d(setTitleCommand).a((List) a.b, setTitleCommand);
    }

    @Override
    public void setBlockchainInfo(String str, String str2) {
        SetBlockchainInfo setBlockchainInfoCommand = new SetBlockchainInfo(str, str2);
        a.d(setBlockchainInfoCommand).b((List) a.b, setBlockchainInfoCommand);
        
        if (w()) {
            return;
        }

        for (ZalneLorDepositView view : b) {
            view.setBlockchainInfo(str, str2);
        }
        a.d(setBlockchainInfoCommand).a((List) a.b, setBlockchainInfoCommand);
    }

    @Override
    public void showDetails(DepositDetails depositDetails) {
        ShowDetails showDetailsCommand = new ShowDetails(depositDetails);
        a.d(showDetailsCommand).b((List) a.b, showDetailsCommand);
        
        if (w()) {
            return;
        }

        for (ZalneLorDepositView view : b) {
            view.showDetails(depositDetails);
        }
        a.d(showDetailsCommand).a((List) a.b, showDetailsCommand);
    }

    /**
     * This is the only command here built with OneExecutionStateStrategy; all the others pass AddToEndSingleStrategy.
     */
    public class ShowErrorWithRetry extends ViewCommand<ZalneLorDepositView> {
        public final UserError error;

        public ShowErrorWithRetry(UserError error) {
            // The name string matches the view method that the command invokes.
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

    /**
     * The first constructor argument becomes blockchainName and the second blockchainInfo; they
     * are passed back to the view in that order.
     */
    public class SetBlockchainInfo extends ViewCommand<ZalneLorDepositView> {
        public final String blockchainName;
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
