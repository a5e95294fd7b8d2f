/*
 * Acts as the Moxy view state for LinkLoader. Each loadLink call is wrapped in a LoadLinkAction,
 * registered with the command queue, sent to every attached view, and then marked as applied.
 */
package app.dispatch;

import com.pelleza.link.configuration.LinkTokenConfiguration;

import moxy.viewstate.MvpViewState;

import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class LoadLinkPresenter extends MvpViewState<LinkLoader> implements LinkLoader {

    @Override
    public void loadLink(LinkTokenConfiguration linkTokenConfiguration) {
        LoadLinkAction loadLinkAction = new LoadLinkAction(linkTokenConfiguration);
        // Registered before any view is called, so the queue holds the command even when no view
        // is attached.
        viewCommands.beforeApply(loadLinkAction);
        // When hasNotView() is true, attached views are not called now and the closing call below is
        // skipped.
        if (hasNotView()) {
            return;
        }
        for (LinkLoader view : views) {
            view.loadLink(linkTokenConfiguration);
        }
        viewCommands.afterApply(loadLinkAction);
    }

    public class LoadLinkAction extends ViewCommand<LinkLoader> {

        public final LinkTokenConfiguration configuration;

        public LoadLinkAction(LinkTokenConfiguration configuration) {
            // Under OneExecutionStateStrategy the command is dropped from the queue once applied,
            // so it is not replayed to views that attach later.
            super("loadLink", OneExecutionStateStrategy.class);
            this.configuration = configuration;
        }

        @Override
        public void apply(LinkLoader view) {
            view.loadLink(configuration);
        }
    }
}
