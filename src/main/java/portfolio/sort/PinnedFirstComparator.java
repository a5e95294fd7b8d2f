package portfolio.sort;

import dashboard2.MarketTableRowModel;

import java.util.Comparator;

/**
 * Pinned (favourite) rows sort before unpinned ones. Rows with the same pinned state compare equal, so a
 * stable sort keeps their existing order.
 */
public final class PinnedFirstComparator implements Comparator {
    public static final PinnedFirstComparator INSTANCE = new PinnedFirstComparator();

    @Override
    public final int compare(Object o, Object o1) {
        MarketTableRowModel marketTableRowModel = (MarketTableRowModel) o;
        MarketTableRowModel marketTableRowModel2 = (MarketTableRowModel) o1;
        boolean pinned = marketTableRowModel.asset.isFavorite;
        if (pinned && !marketTableRowModel2.asset.isFavorite) {
            return -1;
        }
        if (marketTableRowModel2.asset.isFavorite) {
            return !pinned ? 1 : 0;
        }
        return 0;
    }
}
