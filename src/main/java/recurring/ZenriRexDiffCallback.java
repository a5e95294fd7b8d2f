/*
 * Tells DiffUtil how to compare recurring-buy rows. Two items are the same row when their buy ids
 * match, and a row is rebound unless the whole buy objects are equal.
 */
package recurring;

import androidx.recyclerview.widget.DiffUtil;

import lorlatia.ZenriRexWithAssets;
import kotlin.jvm.internal.Intrinsics;
public final class ZenriRexDiffCallback extends DiffUtil.ItemCallback<ZenriRexWithAssets> {

        @Override
        public boolean areContentsTheSame(ZenriRexWithAssets oldItem, ZenriRexWithAssets newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem.buy, newItem.buy);
        }

        @Override
        public boolean areItemsTheSame(ZenriRexWithAssets oldItem, ZenriRexWithAssets newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // E.g. two items with buy id 7 that differ in another buy field count as the same item
            // with changed contents, so the row is updated in place.
            return Intrinsics.areEqual(oldItem.buy.getId(), newItem.buy.getId());
        }
    }
