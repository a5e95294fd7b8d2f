package recurring2;

import androidx.annotation.NonNull;

import com.ralrotec.ui.recurring.buys.confirm.ConfirmCreateZenriRexScreen;

import java.util.Iterator;
import moxy.viewstate.MvpViewState;

import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements the view by wrapping each call in a command. The command is handed to viewCommands before and
 * after being forwarded to every view in views.
 */
public class ConfirmCreateZenriRexViewState extends MvpViewState<ConfirmCreateZenriRexView> implements ConfirmCreateZenriRexView {

    public class ShowDetailsCommand extends ViewCommand<ConfirmCreateZenriRexView> {

        public final ConfirmCreateZenriRexScreen screen;

        public ShowDetailsCommand(ConfirmCreateZenriRexScreen confirmCreateZenriRexScreen) {
            // The tag is the method name. Both commands here pass the same AddToEndSingleStrategy class.
            super("showDetails", AddToEndSingleStrategy.class);
            screen = confirmCreateZenriRexScreen;
        }

        @Override
        public void apply(ConfirmCreateZenriRexView confirmCreateZenriRexView) {
            confirmCreateZenriRexView.showDetails(screen);
        }
    }

    @Override
    public void showDetails(@NonNull ConfirmCreateZenriRexScreen screen) {
        ShowDetailsCommand command = new ShowDetailsCommand(screen);
        // The command is handed over before any view is called. If hasNotView() returns true, no view is
        // called and the second hand-over is skipped.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        // Every view in views receives the same screen object.
        Iterator<ConfirmCreateZenriRexView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showDetails(screen);
        }
        viewCommands.afterApply(command);
    }

    public class ShowLoadingIndicatorCommand extends ViewCommand<ConfirmCreateZenriRexView> {

        public final boolean loading;

        public ShowLoadingIndicatorCommand(boolean z) {
            super("showLoadingIndicator", AddToEndSingleStrategy.class);
            loading = z;
        }

        @Override
        public void apply(ConfirmCreateZenriRexView confirmCreateZenriRexView) {
            confirmCreateZenriRexView.showLoadingIndicator(loading);
        }
    }

    @Override
    public void showLoadingIndicator(boolean z) {
        ShowLoadingIndicatorCommand command = new ShowLoadingIndicatorCommand(z);
        // This follows the same sequence as showDetails, with the loading flag carried in the
        // command.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ConfirmCreateZenriRexView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showLoadingIndicator(z);
        }
        viewCommands.afterApply(command);
    }

    public class OpenUrlCommand extends ViewCommand<ConfirmCreateZenriRexView> {

        public final String url;

        public OpenUrlCommand(String url) {
            super("openUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(ConfirmCreateZenriRexView confirmCreateZenriRexView) {
            confirmCreateZenriRexView.openUrl(url);
        }
    }

    @Override
    public void openUrl(@NonNull String url) {
        OpenUrlCommand command = new OpenUrlCommand(url);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ConfirmCreateZenriRexView> it = views.iterator();
        while (it.hasNext()) {
            it.next().openUrl(url);
        }
        viewCommands.afterApply(command);
    }
}
