/*
 * A RecyclerView adapter that shows a dashboard column's cells, one FlippableTextView per row from
 * view_dashboard_column. Callers replace items and sessionId directly, and each bind copies the
 * cell with a position-based local id before handing it to the view. A partial bind reacts to
 * ChangeMarker.marker, the payload ColumnDiffCallback emits, and otherwise falls back to the full
 * bind.
 */
package app.ui.bindings;


import kotlin.collections.CollectionsKt;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotec.R;
import com.ralrotec.ui.details.presentation.FlippableTextView;

import dashboard2.Cell;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class DashboardColumnAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    public List<Cell> items = EmptyList.INSTANCE;
    /**
     * Stays -1 until a caller sets a session, and it prefixes every local id.
     */
    public int sessionId = -1;

    // Copies the cell with an id made of the session and its position
    public final Cell withUniqueId(@NonNull Cell item, int position) {
        // Example: sessionId 7 at position 3 gives "7_3", and before any session is set the same
        // cell gets "-1_3".
        String localIdentifier = sessionId + "_" + position;

        return new Cell(item.text, item.value, item.cellId, localIdentifier);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Cell item = items.get(position);

        FlippableTextView view = holder.itemView.findViewById(R.id.viewDashboardColumnTextView);

        view.setValue(withUniqueId(item, position));
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_dashboard_column, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026rd_column, parent, false)");

        return new ItemViewHolder(view);
    }

    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position, @NonNull List<Object> payloads) {
        FlippableTextView view;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        Cell item = (Cell) items.get(position);

        // Only the first payload is examined, and any later payloads in the same bind are ignored.
        Object firstPayload = CollectionsKt.firstOrNull(payloads);
        if (Intrinsics.areEqual(firstPayload, ChangeMarker.marker)) {
            view = (FlippableTextView) holder.itemView.findViewById(R.id.viewDashboardColumnTextView);
            view.setValue(withUniqueId(item, position));
        } else {
            // RecyclerView.Adapter's default here forwards to the two-argument onBindViewHolder,
            // so an empty or unrecognised payload list gets a full rebind.
            super.onBindViewHolder(holder, position, payloads);
        }
    }
}
