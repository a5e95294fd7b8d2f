/*
 * Immutable model of one header column: an optional stats type, a non-null label, an optional
 * description resource id and a non-null selection state. Item identity rests on the label alone,
 * while equality and hash cover all four fields. A list can therefore treat a column whose
 * selection changed as the same item with new content.
 */
package dashboard2;

import java.util.Objects;

import app.ui.support.ItemIdentifiable;

import com.ralrotec.ui.dashboard.model.StatsType;
import com.ralrotec.ui.dashboard.ui.viewmodel.SelectState;

import kotlin.jvm.internal.Intrinsics;

public final class ArrowedTextViewModel implements ItemIdentifiable {
    public final StatsType statsType;
    public final String text;
    public final Integer descriptionResId;
    public final SelectState selectState;

    public ArrowedTextViewModel(StatsType statsType, String text, Integer descriptionResId, SelectState selectState) {
        // Both checks run before any field is assigned; statsType and descriptionResId may be
        // null, and equals and hashCode handle that.
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(selectState, "selectState");
        this.statsType = statsType;
        this.text = text;
        this.descriptionResId = descriptionResId;
        this.selectState = selectState;
    }

    @Override
    public Object getItemId() {
        // Two columns with the same label text get the same item id, even if their stats types
        // differ.
        return text;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ArrowedTextViewModel)) {
            return false;
        }
        ArrowedTextViewModel other = (ArrowedTextViewModel) o;
        // statsType and selectState are compared by reference with == rather than equals, while
        // text and descriptionResId go through value equality.
        if (statsType != other.statsType) {
            return false;
        }
        if (!Intrinsics.areEqual(text, other.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(descriptionResId, other.descriptionResId)) {
            return false;
        }
        return selectState == other.selectState;
    }

    @Override
    public int hashCode() {
        // The fields are folded in declaration order with multiplier 31, and a null statsType or
        // resource id contributes 0.
        int statsHash = (statsType == null ? 0 : statsType.hashCode()) * 31;
        int textHash = (statsHash + Objects.hashCode(text)) * 31;
        Integer resId = descriptionResId;
        return selectState.hashCode() + ((textHash + (resId == null ? 0 : resId.hashCode())) * 31);
    }

    @Override
    public String toString() {
        return new StringBuilder("ArrowedTextViewModel(statsType=").append(statsType).append(", text=").append(text).append(", descriptionResId=").append(descriptionResId).append(", selectState=").append(selectState).append(')').toString();
    }
}
