/*
 * Cache entry for one tab, held in NewsRepositoryImpl.pageCache: the items loaded so far and a
 * total count. PageLoadSwitch compares items.size() with total to decide whether another network
 * page is needed, and equality is by both fields.
 */
package app.news;

import com.ralrotec.data.network.data.News;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EntryValue {

    public final List<News> items;
    public final int total;

    public EntryValue(List<News> items, int total) {
        this.items = items;
        this.total = total;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EntryValue)) return false;
        EntryValue that = (EntryValue) o;
        if (!Intrinsics.areEqual(items, that.items)) return false;
        return total == that.total;
    }

    @Override
    public int hashCode() {
        int result = items.hashCode();
        result = 31 * result + total;
        return result;
    }

    @Override
    public String toString() {
        return "EntryValue(items=" + items + ", total=" + total + ")";
    }
}
