/*
 * Adapter over a list-typed item collection that passes its delegates to the base class and
 * reports the list size as its count, or zero when the list is null.
 */
package app.ui.delegates;

import java.util.List;

public class DelegatesAdapter<T extends List<?>> extends DelegationAdapter<T> {
    public DelegatesAdapter(AdapterDelegate<T> ...delegates) {
        super(delegates);
    }

    @Override
    public int getItemCount() {
        List data = (List) this.items;
        if (data == null) {
            return 0;
        }
        return data.size();
    }
}
