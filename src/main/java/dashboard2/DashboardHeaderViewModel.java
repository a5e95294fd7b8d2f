/*
 * Header row model that pairs the assets column's model with the ordered models of the remaining
 * columns. Equality and hash combine both fields.
 */
package dashboard2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardHeaderViewModel {
    public final ArrowedTextViewModel assetsColumnModel;
    public final List<ArrowedTextViewModel> columnModels;

    public DashboardHeaderViewModel(ArrowedTextViewModel assetsColumnModel, List<ArrowedTextViewModel> columnModels) {
        // Neither argument is checked for null. hashCode dereferences both, so a null here makes
        // hashCode throw, whereas equals tolerates it.
        this.assetsColumnModel = assetsColumnModel;
        this.columnModels = columnModels;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DashboardHeaderViewModel)) {
            return false;
        }
        DashboardHeaderViewModel other = (DashboardHeaderViewModel) o;
        if (!Intrinsics.areEqual(assetsColumnModel, other.assetsColumnModel)) {
            return false;
        }
        return Intrinsics.areEqual(columnModels, other.columnModels);
    }

    @Override
    public int hashCode() {
        // The hash is assetsColumnModel·31 plus the list hash, and the list hash depends on
        // element order.
        return columnModels.hashCode() + (assetsColumnModel.hashCode() * 31);
    }

    @Override
    public String toString() {
        return new StringBuilder("DashboardHeaderViewModel(assetsColumnModel=").append(assetsColumnModel).append(", columnModels=").append(this.columnModels).append(')').toString();
    }
}
