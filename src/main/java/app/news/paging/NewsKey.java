/*
 * Immutable paging key pairing a page number with a flag that marks the final page, compared and
 * hashed on both fields.
 */
package app.news.paging;

import app.camera.support.StringBuilders;

public final class NewsKey {
    public final boolean isLast;
    public final int page;

    public NewsKey(int page, boolean isLast) {
        this.page = page;
        this.isLast = isLast;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NewsKey)) {
            return false;
        }
        NewsKey newsKey = (NewsKey) obj;
        if (this.page != newsKey.page) {
            return false;
        }
        return this.isLast == newsKey.isLast;
    }

    @Override
    public int hashCode() {
        // The hash is page times 31, plus 1 when last or 0 otherwise. Page 2 with isLast true
        // gives 62 + 1 = 63, and the same page not last gives 62.
        int i = this.page * 31;
        boolean last = this.isLast;
        int lastHash = last ? 1 : 0;
        if (lastHash != 0) {
            lastHash = 1;
        }
        return i + lastHash;
    }

    @Override
    public String toString() {
        return StringBuilders.create("NewsKey(page=").append(this.page).append(", isLast=").append(this.isLast).append(')').toString();
    }
}
