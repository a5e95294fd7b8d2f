/*
 * Defines what a news screen's presenter offers: a StateFlow of ViewState for the view to render,
 * plus two inputs, opening a tapped item and refreshing. ViewState has four cases. The three
 * without data are singletons, and only ShowNews carries the list.
 */
package app.news3;

import app.asset.NewsItem;

import kotlinx.coroutines.flow.StateFlow;

import java.util.List;
import java.util.Objects;

public interface NewsContract {

    StateFlow<ViewState> getState();

    void onNewsItemClicked(NewsItem newsItem);

    void refresh();

    /**
     * Empty, Loading and Refreshing do not override equals, so compare them by type or use their
     * INSTANCE.
     */
    abstract class ViewState {
        public ViewState() {}

        public static final class Empty extends ViewState {
            public static final ViewState.Empty INSTANCE = new ViewState.Empty();

            public Empty() {
                super();
            }
        }

        public static final class Loading extends ViewState {
            public static final ViewState.Loading INSTANCE = new ViewState.Loading();

            public Loading() {
                super();
            }
        }

        public static final class Refreshing extends ViewState {
            public static final ViewState.Refreshing INSTANCE = new ViewState.Refreshing();

            public Refreshing() {
                super();
            }
        }

        public static final class ShowNews extends ViewState {
            public final List<NewsItem> newsItems;

            public ShowNews(List<NewsItem> newsItems) {
                super();
                this.newsItems = newsItems;
            }

            /**
             * Two ShowNews are equal when their lists are equal element by element, so a StateFlow
             * given an equal list emits nothing new.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof ViewState.ShowNews)) {
                    return false;
                }
                ViewState.ShowNews other = (ViewState.ShowNews) o;
                if (!Objects.equals(newsItems, other.newsItems)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Needs non-null newsItems, unlike equals, which accepts null through
                // Objects.equals.
                return newsItems.hashCode();
            }

            @Override
            public String toString() {
                return "ShowNews(newsItems=" + newsItems + ')';
            }
        }
    }
}
