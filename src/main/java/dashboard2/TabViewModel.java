/*
 * Immutable tab descriptor made of a numeric id and a non-null title, equal to another only when
 * both match.
 */
package dashboard2;

import kotlin.jvm.internal.Intrinsics;

public final class TabViewModel {
    public final int tabId;
    public final String title;

    public TabViewModel(int tabId, String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.tabId = tabId;
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TabViewModel)) {
            return false;
        }
        TabViewModel other = (TabViewModel) o;
        if (tabId != other.tabId) {
            return false;
        }
        return Intrinsics.areEqual(title, other.title);
    }

    @Override
    public int hashCode() {
        // The hash is tabId·31 + title hash, and int overflow wraps silently.
        return title.hashCode() + (tabId * 31);
    }

    @Override
    public String toString() {
        // The output labels the tabId field as "id".
        return new StringBuilder("TabViewModel(id=").append(tabId).append(", title=").append(this.title).append(')').toString();
    }
}
