package app.news.mvp;

import app.news2.NewsAssets;
import app.news2.TopNewsItem;
import app.transfers.state.ResultState;
import androidx.paging.PagedList;
import com.ralrotec.ui.error.UserError;

import java.util.List;

/**
 * Implements NewsView by wrapping each call in a command object. Every method keeps one order:
 * pass the command to a.d(command).b, call each view in b only when w() is false, then pass the
 * same instance to a.d(command).a.
 */
public class NewsViewDispatcher extends q4.a_2<NewsView> implements NewsView {
    @Override
    public void showRefreshProgress() {
        ShowRefreshProgressCommand command = new ShowRefreshProgressCommand();
        // The command is handed over before any view is called, so this step happens even when w()
        // is true and no view is reached.
        a.d(command).b((List) a.b, command);

        if (!w()) {
            for (NewsView view : b) {
                view.showRefreshProgress();
            }
            // Runs only after every view in b has returned. An exception thrown by a view skips
            // this step.
            a.d(command).a((List) a.b, command);
        }
    }

    @Override
    public void showTab(int tabIndex) {
        // tabIndex is passed through unchecked. No range is enforced here.
        ShowTabCommand command = new ShowTabCommand(tabIndex);
        a.d(command).b((List) a.b, command);

        if (!w()) {
            for (NewsView view : b) {
                view.showTab(tabIndex);
            }
            a.d(command).a((List) a.b, command);
        }
    }

    @Override
    public void hideRefreshProgress() {
        HideRefreshProgressCommand command = new HideRefreshProgressCommand();
        a.d(command).b((List) a.b, command);

        if (!w()) {
            for (NewsView view : b) {
                view.hideRefreshProgress();
            }
            a.d(command).a((List) a.b, command);
        }
    }

    @Override
    public void showTotalProgress() {
        ShowTotalProgressCommand command = new ShowTotalProgressCommand();
        a.d(command).b((List) a.b, command);

        if (!w()) {
            for (NewsView view : b) {
                view.showTotalProgress();
            }
            a.d(command).a((List) a.b, command);
        }
    }

    @Override
    public void updateNewsAssets(List<? extends NewsAssets> assets) {
        // The command keeps the list reference as given, so later changes to that list show up
        // whenever the command's a runs.
        UpdateNewsAssetsCommand command = new UpdateNewsAssetsCommand(assets);
        a.d(command).b((List) a.b, command);

        if (!w()) {
            for (NewsView view : b) {
                view.updateNewsAssets(assets);
            }
            a.d(command).a((List) a.b, command);
        }
    }

    @Override
    public void showError(UserError error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        a.d(command).b((List) a.b, command);

        if (!w()) {
            for (NewsView view : b) {
                view.showError(error);
            }
            a.d(command).a((List) a.b, command);
        }
    }

    @Override
    public void showState(ResultState state) {
        ShowStateCommand command = new ShowStateCommand(state);
        a.d(command).b((List) a.b, command);

        if (!w()) {
            for (NewsView view : b) {
                view.showState(state);
            }
            a.d(command).a((List) a.b, command);
        }
    }

    @Override
    public void showNews(PagedList<TopNewsItem> news) {
        ShowNewsCommand command = new ShowNewsCommand(news);
        a.d(command).b((List) a.b, command);

        if (!w()) {
            for (NewsView view : b) {
                view.showNews(news);
            }
            a.d(command).a((List) a.b, command);
        }
    }

    @Override
    public void hideTotalProgress() {
        HideTotalProgressCommand command = new HideTotalProgressCommand();
        a.d(command).b((List) a.b, command);

        if (!w()) {
            for (NewsView view : b) {
                view.hideTotalProgress();
            }
            a.d(command).a((List) a.b, command);
        }
    }

    /**
     * In each command, the string passed to super is the view method's name, and a calls that same
     * view method with the stored arguments.
     */
    public class ShowRefreshProgressCommand extends q4.b_2 {
        public ShowRefreshProgressCommand() {
            super("showRefreshProgress", r4.a_2.class);
        }

        @Override
        public void a(app.inject.g mvpView) {
            ((NewsView) mvpView).showRefreshProgress();
        }
    }

    public class ShowTabCommand extends q4.b_2 {
        public final int tabIndex;

        public ShowTabCommand(int tabIndex) {
            super("showTab", r4.a_2.class);
            this.tabIndex = tabIndex;
        }

        @Override
        public void a(app.inject.g mvpView) {
            ((NewsView) mvpView).showTab(tabIndex);
        }
    }

    public class HideRefreshProgressCommand extends q4.b_2 {
        public HideRefreshProgressCommand() {
            super("hideRefreshProgress", r4.a_2.class);
        }

        @Override
        public void a(app.inject.g mvpView) {
            ((NewsView) mvpView).hideRefreshProgress();
        }
    }

    public class ShowTotalProgressCommand extends q4.b_2 {
        public ShowTotalProgressCommand() {
            super("showTotalProgress", r4.a_2.class);
        }

        @Override
        public void a(app.inject.g mvpView) {
            ((NewsView) mvpView).showTotalProgress();
        }
    }

    public class UpdateNewsAssetsCommand extends q4.b_2 {
        public final List<? extends NewsAssets> assets;

        public UpdateNewsAssetsCommand(List<? extends NewsAssets> assets) {
            super("updateNewsAssets", r4.a_2.class);
            this.assets = assets;
        }

        @Override
        public void a(app.inject.g mvpView) {
            ((NewsView) mvpView).updateNewsAssets(assets);
        }
    }

    public class ShowErrorCommand extends q4.b_2 {
        public final UserError error;

        public ShowErrorCommand(UserError error) {
            // This is the only command here built with r4.c_2. All the others use r4.a_2.
            super("showError", r4.c_2.class);
            this.error = error;
        }

        @Override
        public void a(app.inject.g mvpView) {
            ((NewsView) mvpView).showError(error);
        }
    }

    public class ShowStateCommand extends q4.b_2 {
        public final ResultState state;

        public ShowStateCommand(ResultState state) {
            super("showState", r4.a_2.class);
            this.state = state;
        }

        @Override
        public void a(app.inject.g mvpView) {
            ((NewsView) mvpView).showState(state);
        }
    }

    public class ShowNewsCommand extends q4.b_2 {
        public final PagedList<TopNewsItem> news;

        public ShowNewsCommand(PagedList<TopNewsItem> news) {
            super("showNews", r4.a_2.class);
            this.news = news;
        }

        @Override
        public void a(app.inject.g mvpView) {
            ((NewsView) mvpView).showNews(news);
        }
    }

    public class HideTotalProgressCommand extends q4.b_2 {
        public HideTotalProgressCommand() {
            super("hideTotalProgress", r4.a_2.class);
        }

        @Override
        public void a(app.inject.g mvpView) {
            ((NewsView) mvpView).hideTotalProgress();
        }
    }
}
