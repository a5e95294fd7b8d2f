/*
 * One market table row: an asset and its cells. Its item id is the hash of the asset's sign, taken
 * once. Equality compares the whole asset and cell list, so a row whose cells change keeps its id
 * but stops being equal to its old value.
 */
package dashboard2;

import java.util.List;

import app.ui.support.ItemIdentifiable;

import kotlin.jvm.internal.Intrinsics;

public final class MarketTableRowModel implements ItemIdentifiable<Integer> {
    public final Asset asset;
    public final List<Cell> cells;
    public final int assetHash;

    public MarketTableRowModel(Asset asset, List<Cell> cells) {
        this.asset = asset;
        this.cells = cells;
        // A null asset throws here. Two different signs with the same String hash would give rows
        // the same item id.
        this.assetHash = asset.sign.hashCode();
    }

    @Override
    public Integer getItemId() {
        return assetHash;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MarketTableRowModel)) {
            return false;
        }
        MarketTableRowModel other = (MarketTableRowModel) o;
        if (!Intrinsics.areEqual(asset, other.asset)) {
            return false;
        }
        return Intrinsics.areEqual(cells, other.cells);
    }

    @Override
    public int hashCode() {
        // The hash combines the asset's full hash times 31 with the list hash, matching the fields
        // that equals compares.
        return cells.hashCode() + (asset.hashCode() * 31);
    }

    @Override
    public String toString() {
        return new StringBuilder("MarketTableRowModel(asset=").append(asset).append(", cells=").append(this.cells).append(')').toString();
    }
}
