/*
 * Immutable snapshot of a portfolio view made of an optional sort choice, a summary, positions and
 * market pairs. copy builds variants field by field from a bit mask. findUsdPosition picks out the
 * USD holding, and getSelection exposes the sort choice through StatsSource.
 */
package portfolio2;

import app.camera.support.HashHelper;
import app.camera.support.StringBuilders;

import com.ralrotec.data.network.data.MarketPair;

import app.asset.SortOption;

import stats.StatsSource;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Portfolio implements StatsSource {
    public final List<MarketPair> pairs;
    public final List<Position> positions;
    public final SortOption selectedSort;
    public final Summary summary;

    /**
     * Nothing is null-checked here; copy is where summary, positions and pairs get checked.
     */
    public Portfolio(SortOption sortOption, Summary summary2, List<Position> list, List<MarketPair> list2) {
        this.selectedSort = sortOption;
        this.summary = summary2;
        this.positions = list;
        this.pairs = list2;
    }

    // Copies a portfolio; each field whose bit is set in mask is taken from the source instead of the argument.
    public static Portfolio copy(Portfolio portfolio, SortOption sortOption, Summary summary2, List list, List list2, int mask) {
        // Example: mask 3 keeps the source's sort and summary and uses the given positions and
        // pairs; mask 0 uses only the arguments, so a null sortOption then clears the sort.
        if ((mask & 1) != 0) {
            sortOption = portfolio.selectedSort;
        }
        if ((mask & 2) != 0) {
            summary2 = portfolio.summary;
        }
        if ((mask & 4) != 0) {
            list = portfolio.positions;
        }
        List<MarketPair> pairs2;
        if ((mask & 8) != 0) {
            pairs2 = portfolio.pairs;
        } else {
            pairs2 = list2;
        }
        // The checks run after merging, so a null argument is fine when its mask bit takes the
        // source's value instead.
        Intrinsics.checkNotNullParameter(summary2, "summary");
        Intrinsics.checkNotNullParameter(list, "positions");
        Intrinsics.checkNotNullParameter(pairs2, "pairs");
        return new Portfolio(sortOption, summary2, list, pairs2);
    }

    /**
     * Linear scan that returns the first position whose sign is exactly "USD" (case-sensitive), or
     * null for an empty list or no match.
     */
    public final Position findUsdPosition() {
        Position t;
        Iterator<Position> it = this.positions.iterator();
        while (true) {
            if (it.hasNext()) {
                t = it.next();
                if (Intrinsics.areEqual((Object) t.sign, (Object) "USD")) {
                    break;
                }
            } else {
                t = null;
                break;
            }
        }
        return t;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Portfolio)) {
            return false;
        }
        Portfolio portfolio = (Portfolio) obj;
        if (!Intrinsics.areEqual((Object) this.selectedSort, (Object) portfolio.selectedSort)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.summary, (Object) portfolio.summary)) {
            return false;
        }
        // List equality is order-sensitive, so the same positions in another order make the
        // portfolios unequal.
        if (!Intrinsics.areEqual((Object) this.positions, (Object) portfolio.positions)) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.pairs, (Object) portfolio.pairs);
    }

    @Override
    public int hashCode() {
        SortOption sortOption = this.selectedSort;
        // A null selectedSort contributes 0; summary and pairs are hashed directly.
        return this.pairs.hashCode() + HashHelper.hash(this.positions, (this.summary.hashCode() + ((sortOption == null ? 0 : sortOption.hashCode()) * 31)) * 31, 31);
    }

    @Override
    public String toString() {
        StringBuilder of = StringBuilders.of("Portfolio(selectedSort=");
        of.append(this.selectedSort);
        of.append(", summary=");
        of.append(this.summary);
        of.append(", positions=");
        of.append(this.positions);
        of.append(", pairs=");
        return of.append(this.pairs).append(')').toString();
    }

    @Override
    public SortOption getSelection() {
        return this.selectedSort;
    }
}
