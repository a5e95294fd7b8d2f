/*
 * A diff callback for news lists keyed by String. It adds nothing beyond ItemDiffCallback, so it
 * defines no change payloads.
 */
package app.ui.bindings;

import java.util.List;

import app.ui.support.ItemDiffCallback;

import app.asset.NewsItem;

public final class NewsDiffCallback extends ItemDiffCallback<String, NewsItem> {

    public final List<NewsItem> oldList;
    public final List<NewsItem> newList;

    public NewsDiffCallback(List<NewsItem> oldList, List<NewsItem> newList) {
        super(oldList, newList);

        this.oldList = oldList;
        this.newList = newList;
    }

}
