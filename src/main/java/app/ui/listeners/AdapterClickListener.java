/*
 * One click listener shared by two adapters, with kind choosing the behaviour. Kind 0 reports a
 * header page item's statsType to its adapter's item callback. Any other kind reports an address
 * suggestion's addressId to its view holder's callback.
 */
package app.ui.listeners;

import android.view.View;

import com.ralrotec.ui.dashboard.ui.widget.HeaderPagesAdapter;
import com.ralrotec.ui.registration.address.presentation.AddressAutoCompleteAdapter;

import app.address.Address;

import dashboard2.ArrowedTextViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class AdapterClickListener implements View.OnClickListener {
    /**
     * 0 selects the header page branch and every other value, for example 1, selects the address
     * branch. owner and model must match the chosen kind, or the casts in onClick fail.
     */
    public final int kind;
    public final Object owner;
    public final Object model;

    public AdapterClickListener(Object owner, Object model, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.model = model;
    }

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0: {
                HeaderPagesAdapter adapter = (HeaderPagesAdapter) this.owner;
                ArrowedTextViewModel item = (ArrowedTextViewModel) this.model;

                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$model");

                adapter.getOnItemClick().invoke(item.statsType);
                break;
            }
            default: {
                AddressAutoCompleteAdapter.ViewHolder holder = (AddressAutoCompleteAdapter.ViewHolder) this.owner;
                Address place = (Address) this.model;

                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(place, "$place");
                
                holder.onItemClick.invoke(place.addressId);
                break;
            }
        }
    }
}
