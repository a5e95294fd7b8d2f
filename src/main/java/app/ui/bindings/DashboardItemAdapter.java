/*
 * A RecyclerView adapter for the dashboard's asset rows. Each row is an AssetItemViewHolder
 * inflated from view_dashboard_item and given the shared pool, the scroll relay and the four click
 * callbacks. A full bind sets the row with bind(item, false) and its columns from item.cells, the
 * relay's lastEvent and the item id. A partial bind reads the first payload, produced by
 * ColumnRowDiffCallback, redoes only the matching part and uses bind(item, true). Callers replace
 * items themselves.
 */
package app.ui.bindings;


import kotlin.collections.CollectionsKt;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrotec.R;
import com.ralrotec.ui.dashboard.ui.AssetItemViewHolder;

import app.scroll.ScrollEventRelay;

import dashboard2.MarketTableRowModel;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DashboardItemAdapter extends RecyclerView.Adapter<AssetItemViewHolder> {

    public final ScrollEventRelay presenter;
    public final Function2<String, String, Unit> onPairClick;
    public final Function2<String, String, Unit> onPairLongClick;
    public final Function1<String, Unit> onClick;
    public final Function1<String, Unit> onLongClick;

    /**
     * There is one pool per adapter, and it is passed to every holder the adapter creates, so all
     * rows receive the same pool instance.
     */
    public final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    public List<MarketTableRowModel> items = EmptyList.INSTANCE;

    public DashboardItemAdapter(ScrollEventRelay presenter, Function2<? super String, ? super String, Unit> onPairClick, Function2<? super String, ? super String, Unit> onPairLongClick, Function1<? super String, Unit> onClick, Function1<? super String, Unit> onLongClick) {
        this.presenter = presenter;
        // The casts narrow ? super String callbacks to String ones, which stays type-correct
        // because a function that accepts a supertype of String also accepts String.
        this.onPairClick = (Function2<String, String, Unit>) onPairClick;
        this.onPairLongClick = (Function2<String, String, Unit>) onPairLongClick;
        this.onClick = (Function1<String, Unit>) onClick;
        this.onLongClick = (Function1<String, Unit>) onLongClick;
    }

    @Override
    public AssetItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.RecycledViewPool recycledViewPool = this.recycledViewPool;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_dashboard_item, parent, false);
        Function2<String, String, Unit> onPairClick = this.onPairClick;
        Function2<String, String, Unit> onPairLongClick = this.onPairLongClick;
        Function1<String, Unit> onClick = this.onClick;
        Function1<String, Unit> onLongClick = this.onLongClick;
        ScrollEventRelay presenter = this.presenter;
        Intrinsics.checkNotNullExpressionValue(view, "inflate(R.layout.view_da\u2026oard_item, parent, false)");
        return new AssetItemViewHolder(
                view,
                recycledViewPool,
                presenter,
                onPairClick,
                onPairLongClick,
                onClick,
                onLongClick);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(AssetItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        MarketTableRowModel item = items.get(position);
        holder.bind(item, false);
        // presenter.lastEvent is read at bind time, so each rebound row receives the relay's
        // current value.
        holder.updateColumns(item.cells, presenter.lastEvent, item.getItemId());
    }

    public void onBindViewHolder(AssetItemViewHolder holder, int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        MarketTableRowModel item = (MarketTableRowModel) items.get(position);
        // Dispatch is by instanceof, so any instance of a payload class matches and not only its
        // shared instance.
        Object first = CollectionsKt.firstOrNull(payloads);
        if (first instanceof DashboardItemPayload.LabelChangedPayload) {
            holder.bind(item, true);
        } else if (first instanceof DashboardItemPayload.ValueChangedPayload) {
            holder.updateColumns(item.cells, presenter.lastEvent, item.getItemId());
        } else if (first instanceof DashboardItemPayload.LabelAndValueChangedPayload) {
            holder.bind(item, true);
            holder.updateColumns(item.cells, presenter.lastEvent, item.getItemId());
        } else {
            // A null first payload, as from an empty payload list, or any other object falls back
            // to the full two-argument bind.
            onBindViewHolder(holder, position);
        }
    }

}
