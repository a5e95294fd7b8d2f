/*
 * Holds one top-news entry: asset strings, link, title, description, source and an optional date.
 * Every field except the date is checked non-null at construction. equals, hashCode and toString
 * each cover all six fields in the same order.
 */
package app.news2;

import app.camera.support.StringBuilders;

import java.util.Objects;

import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TopNewsItem {
    public final List<String> assets;
    public final Date date;
    public final String description;
    public final String link;
    public final String source;
    public final String title;

    /**
     * date is the only nullable argument; the assets list is stored as given, not copied.
     */
    public TopNewsItem(@NotNull List<String> assets, @NotNull String link, @NotNull String title, @NotNull String description, @NotNull String source, @Nullable Date date) {
        Intrinsics.checkNotNullParameter(assets, "assets");
        Intrinsics.checkNotNullParameter(link, "link");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(source, "source");
        this.assets = assets;
        this.link = link;
        this.title = title;
        this.description = description;
        this.source = source;
        this.date = date;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TopNewsItem)) {
            return false;
        }
        TopNewsItem topNewsItem = (TopNewsItem) obj;
        // areEqual is null-safe, so two items with null dates are equal when the other five fields
        // match.
        return Intrinsics.areEqual(this.assets, topNewsItem.assets) && Intrinsics.areEqual(this.link, topNewsItem.link) && Intrinsics.areEqual(this.title, topNewsItem.title) && Intrinsics.areEqual(this.description, topNewsItem.description) && Intrinsics.areEqual(this.source, topNewsItem.source) && Intrinsics.areEqual(this.date, topNewsItem.date);
    }

    @Override
    public int hashCode() {
        // A 31-based fold over the first five fields, then the date term; a null date adds 0, so
        // only a present date contributes its own hashCode.
        int result = ((((this.assets.hashCode() * 31 + Objects.hashCode(this.link)) * 31 + Objects.hashCode(this.title)) * 31 + Objects.hashCode(this.description)) * 31 + Objects.hashCode(this.source)) * 31;
        Date date = this.date;
        return result + (date == null ? 0 : date.hashCode());
    }

    @Override
    @NotNull
    public String toString() {
        // The output starts with TopNews(, for example TopNews(assets=[a], link=l, title=t,
        // description=d, source=s, date=null).
        StringBuilder builder = StringBuilders.create("TopNews(assets=");
        builder.append(this.assets);
        builder.append(", link=");
        builder.append(this.link);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(", source=");
        builder.append(this.source);
        builder.append(", date=");
        builder.append(this.date);
        builder.append(')');
        return builder.toString();
    }
}
