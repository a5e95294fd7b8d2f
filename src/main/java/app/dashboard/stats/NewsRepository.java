package app.dashboard.stats;

import app.asset.NewsItem;
import hz.s_2;

import java.util.List;

/**
 * Supplies dashboard news already mapped into NewsItem entries.
 */
public interface NewsRepository {

    s_2<List<NewsItem>> getNews();

}
