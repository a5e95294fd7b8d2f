/*
 * Runs one of three click handlers chosen by an integer code, with a target and an accompanying
 * data object kept as plain objects and cast in the branch.
 */
package app.ui.handlers;


import kotlin.collections.CollectionsKt;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrotec.data.network.data.BankAccount;
import com.ralrotec.ui.bank.select.BankAccountsAdapter;
import com.ralrotec.ui.dashboard.ui.AssetItemViewHolder;
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.Common;
import com.pelleza.internal.z1_2;

import dashboard2.Asset;
import dashboard2.MarketTableRowModel;

/**
 * Click listener shared by several views; {@code type} selects which handler runs.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object data;

    public MultiClickListener(Object arg0, Object arg1, int type) {
        this.type = type;
        this.target = arg0;
        this.data = arg1;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                BankAccountsAdapter adapter = (BankAccountsAdapter) target;
                RecyclerView.ViewHolder holder = (BankAccountsAdapter.AccountViewHolder) data;
                // getOrNull yields null for an out-of-range position, such as -1 while the holder
                // is being removed, so such clicks and clicks made in edit mode are ignored.
                BankAccount account = CollectionsKt.getOrNull(adapter.getAccounts(), holder.getAdapterPosition());
                if (account != null && !adapter.getEditMode()) {
                    adapter.getOnItemClick().invoke(account);
                }
                break;
            }
            case 1: {
                AssetItemViewHolder viewHolder = (AssetItemViewHolder) target;
                MarketTableRowModel model = (MarketTableRowModel) data;
                kotlin.jvm.functions.Function2<String, String, kotlin.Unit> onAssetClicked = viewHolder.onAssetClick;
                Asset asset = model.asset;
                // The view holder's callback receives the asset's sign and name, in that order.
                onAssetClicked.invoke(asset.sign, asset.name);
                break;
            }
            // Every code other than 0 and 1 forwards the target, the grid selection item and the
            // clicked view to a static helper.
            default:
                z1_2.a_2.a((z1_2) target, (Common.GridSelectionImageItem) data, view);
                break;
        }
    }
}
