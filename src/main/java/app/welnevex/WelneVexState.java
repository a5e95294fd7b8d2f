/*
 * An immutable snapshot of the interest screen: the chosen sort, whether monthly interest is on,
 * the screen details and the asset list. A change is made by building a new snapshot with copy,
 * whose mask picks which fields come from the old one. Value equality lets observers compare
 * snapshots field by field. As a StatsSource it reports the sort through getSelection.
 */
package app.welnevex;

import app.asset.SortOption;
import app.camera.support.StringBuilders;

import com.ralrotec.data.network.data.WelneVexScreenInfo;

import kotlin.jvm.internal.Intrinsics;

import interest2.WelneVexAsset;

import stats.StatsSource;

import java.util.List;

public final class WelneVexState implements StatsSource {

    public final SortOption selectedSort;
    public final boolean monthlyInterest;
    public final WelneVexScreenInfo screenDetails;
    public final List<WelneVexAsset> welneVexAssets;

    public WelneVexState(SortOption option, boolean monthly, WelneVexScreenInfo screenInfo, List<WelneVexAsset> list) {
        selectedSort = option;
        monthlyInterest = monthly;
        screenDetails = screenInfo;
        welneVexAssets = list;
    }

    // Each set bit of i takes that field from the given state; a clear bit takes the argument.
    public static WelneVexState copy(WelneVexState welneVexState, SortOption option, boolean monthly, WelneVexScreenInfo screenInfo, List list, int i) {
        // For example, MonthlyInterestUpdater passes mask 13 (bits 1, 4 and 8), so sort, screen
        // details and assets come from the old state and only monthlyInterest takes the argument.
        if ((i & 1) != 0) {
            option = welneVexState.selectedSort;
        }
        if ((i & 2) != 0) {
            monthly = welneVexState.monthlyInterest;
        }
        if ((i & 4) != 0) {
            screenInfo = welneVexState.screenDetails;
        }
        if ((i & 8) != 0) {
            list = welneVexState.welneVexAssets;
        }
        // These checks run after the mask is applied, so a null argument is accepted when its bit
        // is set, but a null screen info or asset list that survives the mask throws.
        Intrinsics.checkNotNullParameter(screenInfo, "screenDetails");
        Intrinsics.checkNotNullParameter(list, "welneVexAssets");
        return new WelneVexState(option, monthly, screenInfo, list);
    }

    @Override
    public SortOption getSelection() {
        return selectedSort;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WelneVexState)) {
            return false;
        }
        WelneVexState welneVexState = (WelneVexState) obj;
        if (!Intrinsics.areEqual(selectedSort, welneVexState.selectedSort)) {
            return false;
        }
        if (monthlyInterest != welneVexState.monthlyInterest) {
            return false;
        }
        if (!Intrinsics.areEqual(screenDetails, welneVexState.screenDetails)) {
            return false;
        }
        if (!Intrinsics.areEqual(welneVexAssets, welneVexState.welneVexAssets)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        SortOption option = selectedSort;
        int hashCode = option != null ? option.hashCode() : 0;
        // Folds the fields in declaration order with multiplier 31; for example, no sort (0),
        // monthly on (1), screen hash 5 and asset hash 7 give ((0·31+1)·31+5)·31+7 = 1123.
        return welneVexAssets.hashCode() + ((screenDetails.hashCode() + (((monthlyInterest ? 1 : 0) + (hashCode * 31)) * 31)) * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.create("CryptoInterests(selectedSort=");
        sb.append(selectedSort);
        sb.append(", monthlyInterest=");
        sb.append(monthlyInterest);
        sb.append(", screenDetails=");
        sb.append(screenDetails);
        sb.append(", welneVexAssets=");
        return sb.append(welneVexAssets).append(')').toString();
    }
}
