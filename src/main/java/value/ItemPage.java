/*
 * Holds one page of TripleKey results, its page size, and whether more pages follow.
 */
package value;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered copy of {@link TripleKey} entries; equality ignores {@link #pageSize}.
 */
public final class ItemPage {

  public final List<TripleKey> items;
  public final int pageSize;
  public final boolean hasMore;

  public ItemPage(List<TripleKey> items, int pageSize, boolean hasMore) {
    // The list is copied, so later changes to the caller's list leave this page unchanged; the
    // elements themselves are shared.
    this.items = new ArrayList<>(items);
    this.pageSize = pageSize;
    this.hasMore = hasMore;
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof ItemPage)) {
      return false;
    }
    ItemPage that = (ItemPage) other;
    return this.items.equals(that.items) && this.hasMore == that.hasMore;
  }

  @Override
  public int hashCode() {
    // Uses the same two fields as equals, so equal pages hash alike.
    return items.hashCode() ^ Boolean.valueOf(hasMore).hashCode();
  }

  @Override
  public String toString() {
    // Shows only the items, not pageSize or hasMore.
    return "{ " + items + " }";
  }

}
