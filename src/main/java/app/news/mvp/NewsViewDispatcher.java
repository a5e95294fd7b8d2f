/*
 * Records every NewsView call as a ViewCommand in viewCommands and forwards it to each attached
 * view, so the same call can later be replayed through the command's apply method. Each public
 * method builds one command that holds its arguments. Each inner command class stores those
 * arguments in final fields and repeats exactly one NewsView call. The strategy class passed to
 * super decides how viewCommands keeps a command: AddToEndSingleStrategy keeps only the newest
 * command of a class, and OneExecutionStateStrategy removes a command after it has run once.
 */
package app.news.mvp;

import app.news2.NewsAssets;
import app.news2.TopNewsItem;
import app.transfers.state.ResultState;
import androidx.paging.PagedList;
import com.ralrotec.ui.error.UserError;

import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements NewsView by wrapping each call in a command object. Every method keeps one order:
 * pass the command to viewCommands.beforeApply, call each view in views only when hasNotView() is false, then pass the
 * same instance to viewCommands.afterApply.
 */
public class NewsViewDispatcher extends MvpViewState<NewsView> implements NewsView {
    @Override
    public void showRefreshProgress() {
        ShowRefreshProgressCommand command = new ShowRefreshProgressCommand();
        // The command is handed over before any view is called, so this step happens even when hasNotView()
        // is true and no view is reached.
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            // Every attached view receives the call, not only the first one.
            for (NewsView view : views) {
                view.showRefreshProgress();
            }
            // Runs only after every view in views has returned. An exception thrown by a view skips
            // this step.
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showTab(int tabIndex) {
        // The index is used twice: it goes straight to the views now and is stored in the command
        // for replay. With AddToEndSingleStrategy, calling showTab(2) and then showTab(0) leaves
        // only the showTab(0) command queued, so a view attached afterwards gets tab 0.
        ShowTabCommand command = new ShowTabCommand(tabIndex);
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (NewsView view : views) {
                view.showTab(tabIndex);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void hideRefreshProgress() {
        // Show and hide refresh progress are different command classes, so AddToEndSingleStrategy
        // keeps one of each, and their queue order decides the outcome. For example, show, hide,
        // show leaves hide then show queued, and a replay ends with progress shown.
        HideRefreshProgressCommand command = new HideRefreshProgressCommand();
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (NewsView view : views) {
                view.hideRefreshProgress();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showTotalProgress() {
        // The total progress pair is queued apart from the refresh pair, so the two indicators can
        // be replayed in different states.
        ShowTotalProgressCommand command = new ShowTotalProgressCommand();
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (NewsView view : views) {
                view.showTotalProgress();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void updateNewsAssets(List<? extends NewsAssets> assets) {
        // The command keeps the list reference as given, so later changes to that list show up
        // whenever the command's apply runs.
        UpdateNewsAssetsCommand command = new UpdateNewsAssetsCommand(assets);
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (NewsView view : views) {
                view.updateNewsAssets(assets);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showError(UserError error) {
        // Because ShowErrorCommand uses OneExecutionStateStrategy, it is removed from viewCommands
        // after its first run, and a view that attaches later does not see the same error again.
        // If no view is attached yet, it stays queued until the first view attaches.
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (NewsView view : views) {
                view.showError(error);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showState(ResultState state) {
        // The ResultState is stored by reference, and only the newest showState command is kept.
        ShowStateCommand command = new ShowStateCommand(state);
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (NewsView view : views) {
                view.showState(state);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showNews(PagedList<TopNewsItem> news) {
        // The same PagedList instance goes to the views and into the command, so a replay hands
        // over that instance, not a copy.
        ShowNewsCommand command = new ShowNewsCommand(news);
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (NewsView view : views) {
                view.showNews(news);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void hideTotalProgress() {
        // Follows the same queue-order rule as the refresh pair: whichever of show or hide total
        // progress was queued last wins on replay.
        HideTotalProgressCommand command = new HideTotalProgressCommand();
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (NewsView view : views) {
                view.hideTotalProgress();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * Takes no arguments, so every instance replays the same call.
     */
    public class ShowRefreshProgressCommand extends ViewCommand<NewsView> {
        public ShowRefreshProgressCommand() {
            super("showRefreshProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NewsView mvpView) {
            mvpView.showRefreshProgress();
        }
    }

    public class ShowTabCommand extends ViewCommand<NewsView> {
        /**
         * Kept so apply repeats showTab with the index given at creation.
         */
        public final int tabIndex;

        public ShowTabCommand(int tabIndex) {
            super("showTab", AddToEndSingleStrategy.class);
            this.tabIndex = tabIndex;
        }

        @Override
        public void apply(NewsView mvpView) {
            mvpView.showTab(tabIndex);
        }
    }

    public class HideRefreshProgressCommand extends ViewCommand<NewsView> {
        public HideRefreshProgressCommand() {
            super("hideRefreshProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NewsView mvpView) {
            mvpView.hideRefreshProgress();
        }
    }

    public class ShowTotalProgressCommand extends ViewCommand<NewsView> {
        public ShowTotalProgressCommand() {
            super("showTotalProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NewsView mvpView) {
            mvpView.showTotalProgress();
        }
    }

    public class UpdateNewsAssetsCommand extends ViewCommand<NewsView> {
        public final List<? extends NewsAssets> assets;

        public UpdateNewsAssetsCommand(List<? extends NewsAssets> assets) {
            super("updateNewsAssets", AddToEndSingleStrategy.class);
            this.assets = assets;
        }

        @Override
        public void apply(NewsView mvpView) {
            mvpView.updateNewsAssets(assets);
        }
    }

    public class ShowErrorCommand extends ViewCommand<NewsView> {
        /**
         * Kept for apply; the command is removed once it has run.
         */
        public final UserError error;

        public ShowErrorCommand(UserError error) {
            // This is the only command here built with OneExecutionStateStrategy. All the others use AddToEndSingleStrategy.
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(NewsView mvpView) {
            mvpView.showError(error);
        }
    }

    public class ShowStateCommand extends ViewCommand<NewsView> {
        public final ResultState state;

        public ShowStateCommand(ResultState state) {
            super("showState", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(NewsView mvpView) {
            mvpView.showState(state);
        }
    }

    public class ShowNewsCommand extends ViewCommand<NewsView> {
        public final PagedList<TopNewsItem> news;

        public ShowNewsCommand(PagedList<TopNewsItem> news) {
            super("showNews", AddToEndSingleStrategy.class);
            this.news = news;
        }

        @Override
        public void apply(NewsView mvpView) {
            mvpView.showNews(news);
        }
    }

    public class HideTotalProgressCommand extends ViewCommand<NewsView> {
        public HideTotalProgressCommand() {
            super("hideTotalProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NewsView mvpView) {
            mvpView.hideTotalProgress();
        }
    }
}
