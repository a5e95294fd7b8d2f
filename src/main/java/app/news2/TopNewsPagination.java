/*
 * Holds one page of top-news items with its page number and a flag marking the final page; it is
 * compared and hashed over all three fields.
 */
package app.news2;

import app.camera.support.StringBuilders;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TopNewsPagination {
    public final boolean isLast;
    public final int page;
    public final List<TopNewsItem> topNews;

    /**
     * page is stored as given with no range check, so zero or negative values pass through.
     */
    public TopNewsPagination(@NotNull List<TopNewsItem> topNews, int page, boolean isLast) {
        Intrinsics.checkNotNullParameter(topNews, "topNews");
        this.topNews = topNews;
        this.page = page;
        this.isLast = isLast;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TopNewsPagination)) {
            return false;
        }
        TopNewsPagination topNewsPagination = (TopNewsPagination) obj;
        return Intrinsics.areEqual(this.topNews, topNewsPagination.topNews) && this.page == topNewsPagination.page && this.isLast == topNewsPagination.isLast;
    }

    @Override
    public int hashCode() {
        // Example: an empty list (hash 1), page 2 and isLast true give (1*31+2)*31+1 = 1024.
        int result = (this.topNews.hashCode() * 31 + this.page) * 31;
        return result + (this.isLast ? 1 : 0);
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder builder = StringBuilders.create("TopNewsPagination(topNews=");
        builder.append(this.topNews);
        builder.append(", page=");
        builder.append(this.page);
        builder.append(", isLast=");
        return builder.append(this.isLast).append(')').toString();
    }
}
