package zenrirex.details;

import com.ralrotec.ui.error.UserError;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import zenrirex.ZenriRexDetails;

/**
 * Every view call becomes a command that goes through the command list in this.a both before and
 * after delivery to the attached views.
 */
public class ZenriRexDetailsViewProxy extends q4.a_2<ZenriRexDetailsView> implements ZenriRexDetailsView {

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
            // showError is built with OneExecutionStateStrategy, while details and loading use AddToEndSingleStrategy, so this.a.d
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
        // The first step runs before w() is checked, so a command still reaches it when the
        // attached views are skipped.
        this.a.d(showDetailsCommand).b((List) this.a.b, showDetailsCommand);
        // When w() is true the views are not called and the second step is skipped.
        if (w()) {
            return;
        }
        Iterator it = this.b.iterator();
        while (it.hasNext()) {
            ((ZenriRexDetailsView) it.next()).showDetails(zenriRexDetails);
        }
        // Runs only after every attached view has received the call.
        this.a.d(showDetailsCommand).a((List) this.a.b, showDetailsCommand);
    }

    @Override // zenrirex.details.ZenriRexDetailsView
    public void showError(UserError userError) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(userError);
        this.a.d(showErrorCommand).b((List) this.a.b, showErrorCommand);
        if (w()) {
            return;
        }
        Iterator it = this.b.iterator();
        while (it.hasNext()) {
            ((ZenriRexDetailsView) it.next()).showError(userError);
        }
        this.a.d(showErrorCommand).a((List) this.a.b, showErrorCommand);
    }

    @Override // zenrirex.details.ZenriRexDetailsView
    public void showLoading(boolean z) {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(z);
        this.a.d(showLoadingCommand).b((List) this.a.b, showLoadingCommand);
        if (w()) {
            return;
        }
        Iterator it = this.b.iterator();
        while (it.hasNext()) {
            ((ZenriRexDetailsView) it.next()).showLoading(z);
        }
        this.a.d(showLoadingCommand).a((List) this.a.b, showLoadingCommand);
    }
}
