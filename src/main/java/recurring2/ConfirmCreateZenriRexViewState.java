package recurring2;

import androidx.annotation.NonNull;

import com.ralrotec.ui.recurring.buys.confirm.ConfirmCreateZenriRexScreen;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements the view by wrapping each call in a command. The command is handed to a.d before and
 * after being forwarded to every view in b.
 */
public class ConfirmCreateZenriRexViewState extends q4.a_2<ConfirmCreateZenriRexView> implements ConfirmCreateZenriRexView {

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
        // The command is handed over before any view is called. If w() returns true, no view is
        // called and the second hand-over is skipped.
        a.d(command).b((List) a.b, command);
        if (w()) {
            return;
        }
        // Every view in b receives the same screen object.
        Iterator<ConfirmCreateZenriRexView> it = b.iterator();
        while (it.hasNext()) {
            it.next().showDetails(screen);
        }
        a.d(command).a((List) a.b, command);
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
        a.d(command).b((List) a.b, command);
        if (w()) {
            return;
        }
        Iterator<ConfirmCreateZenriRexView> it = b.iterator();
        while (it.hasNext()) {
            it.next().showLoadingIndicator(z);
        }
        a.d(command).a((List) a.b, command);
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
        a.d(command).b((List) a.b, command);
        if (w()) {
            return;
        }
        Iterator<ConfirmCreateZenriRexView> it = b.iterator();
        while (it.hasNext()) {
            it.next().openUrl(url);
        }
        a.d(command).a((List) a.b, command);
    }
}
