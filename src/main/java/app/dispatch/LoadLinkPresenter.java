package app.dispatch;

import com.pelleza.link.configuration.LinkTokenConfiguration;

import java.util.List;

import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records link loads as actions so they can be replayed on views.
 */
public class LoadLinkPresenter extends q4.a_2<LinkLoader> implements LinkLoader {

    @Override
    public void loadLink(LinkTokenConfiguration linkTokenConfiguration) {
        LoadLinkAction loadLinkAction = new LoadLinkAction(linkTokenConfiguration);
        // One action object is used both here and in the closing call, so both refer to the same
        // entry.
        a.d(loadLinkAction).b((List) a.b, loadLinkAction);
        // When w() is true, attached views are not called now and the closing call below is
        // skipped.
        if (w()) {
            return;
        }
        for (LinkLoader view : b) {
            view.loadLink(linkTokenConfiguration);
        }
        a.d(loadLinkAction).a((List) a.b, loadLinkAction);
    }

    /**
     * Holds the configuration so the same load can be run again on another view.
     */
    public class LoadLinkAction extends ViewCommand<LinkLoader> {

        public final LinkTokenConfiguration configuration;

        public LoadLinkAction(LinkTokenConfiguration configuration) {
            super("loadLink", OneExecutionStateStrategy.class);
            this.configuration = configuration;
        }

        @Override
        public void apply(LinkLoader view) {
            view.loadLink(configuration);
        }
    }
}
