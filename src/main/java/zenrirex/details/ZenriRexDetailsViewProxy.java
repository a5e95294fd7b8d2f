package zenrirex.details;

import com.ralrotec.ui.error.UserError;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import zenrirex.ZenriRexDetails;

/**
 * Every view call becomes a command that goes through the command list in this.viewCommands both before and
 * after delivery to the attached views.
 */
public class ZenriRexDetailsViewProxy extends MvpViewState<ZenriRexDetailsView> implements ZenriRexDetailsView {

    public class ShowDetailsCommand extends ViewCommand<ZenriRexDetailsView> {
        public final ZenriRexDetails details;

        public ShowDetailsCommand(ZenriRexDetails zenriRexDetails) {
            super("showDetails", AddToEndSingleStrategy.class);
            this.details = zenriRexDetails;
        }

        @Override
        public void apply(ZenriRexDetailsView view) {
            view.showDetails(this.details);
        }
    }

    public class ShowErrorCommand extends ViewCommand<ZenriRexDetailsView> {
        public final UserError error;

        public ShowErrorCommand(UserError userError) {
            // showError is built with OneExecutionStateStrategy, while details and loading use AddToEndSingleStrategy, so this.viewCommands
            // hands it a different handler.
            super("showError", OneExecutionStateStrategy.class);
            this.error = userError;
        }

        @Override
        public void apply(ZenriRexDetailsView view) {
            view.showError(this.error);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ZenriRexDetailsView> {
        public final boolean loading;

        public ShowLoadingCommand(boolean z) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.loading = z;
        }

        @Override
        public void apply(ZenriRexDetailsView view) {
            view.showLoading(this.loading);
        }
    }

    @Override // zenrirex.details.ZenriRexDetailsView
    public void showDetails(ZenriRexDetails zenriRexDetails) {
        ShowDetailsCommand showDetailsCommand = new ShowDetailsCommand(zenriRexDetails);
        // The first step runs before hasNotView() is checked, so a command still reaches it when the
        // attached views are skipped.
        this.viewCommands.beforeApply(showDetailsCommand);
        // When hasNotView() is true the views are not called and the second step is skipped.
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ZenriRexDetailsView) it.next()).showDetails(zenriRexDetails);
        }
        // Runs only after every attached view has received the call.
        this.viewCommands.afterApply(showDetailsCommand);
    }

    @Override // zenrirex.details.ZenriRexDetailsView
    public void showError(UserError userError) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(userError);
        this.viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ZenriRexDetailsView) it.next()).showError(userError);
        }
        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override // zenrirex.details.ZenriRexDetailsView
    public void showLoading(boolean z) {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(z);
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ZenriRexDetailsView) it.next()).showLoading(z);
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }
}
