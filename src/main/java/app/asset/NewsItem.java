/*
 * Immutable value for one news entry: five strings set once in the constructor, compared field by
 * field in equals and hashCode, and exposed through getItemId so ItemIdentifiable code can tell
 * entries apart. Only itemId and text are checked for null; source, link and title may be null.
 */
package app.asset;

import app.ui.support.ItemIdentifiable;

import java.util.Objects;

import app.camera.support.StringBuilders;

import kotlin.jvm.internal.Intrinsics;

public final class NewsItem implements ItemIdentifiable {
    public final String itemId;
    public final String text;
    public final String source;
    public final String link;
    public final String title;

    public NewsItem(String itemId, String text, String source, String link, String title) {
        // Throws before any field is set if itemId or text is null, which is why hashCode can call
        // itemId.hashCode() without a null check.
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        Intrinsics.checkNotNullParameter(text, "text");
        this.itemId = itemId;
        this.text = text;
        this.source = source;
        this.link = link;
        this.title = title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NewsItem)) return false;
        NewsItem that = (NewsItem) other;
        if (!Intrinsics.areEqual(this.itemId, that.itemId)) return false;
        if (!Intrinsics.areEqual(this.text, that.text)) return false;
        if (!Intrinsics.areEqual(this.source, that.source)) return false;
        if (!Intrinsics.areEqual(this.link, that.link)) return false;
        return Intrinsics.areEqual(this.title, that.title);
    }

    @Override
    public int hashCode() {
        // Folds the fields as (((h(itemId)*31 + h(text))*31 + h(source))*31 + h(link))*31 +
        // h(title), with null fields counting as 0 and int overflow wrapping, so equal items
        // always hash alike.
        int result = this.itemId.hashCode() * 31;
        result = (result + Objects.hashCode(this.text)) * 31;
        result = (result + (this.source == null ? 0 : this.source.hashCode())) * 31;
        result = (result + (this.link == null ? 0 : this.link.hashCode())) * 31;
        return result + (this.title == null ? 0 : this.title.hashCode());
    }

    @Override
    public Object getItemId() {
        return this.itemId;
    }

    @Override
    public String toString() {
        return StringBuilders.of("News(itemId=")
            .append(this.itemId).append(", text=").append(this.text)
            .append(", source=").append((Object)this.source)
            .append(", link=").append((Object)this.link)
            .append(", title=").append(this.title).append(')').toString();
    }
}
