/*
 * List entry for the transfer option: a fixed id and a label loaded once from the
 * transfer_button_title resource.
 */
package trade;

import android.content.res.Resources;

import com.ralrotec.R;
import com.ralrotec.ui.recurring.buys.create.select.SimpleTextAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ZenriRexTransferItem implements SimpleTextAdapter.NamedItem {

    public final String displayName;

    /**
     * The id is the same constant for every instance, so all items of this type share one id.
     */
    public final String itemId = "ZenriRex";

    public ZenriRexTransferItem(Resources resources) {
        String string = resources.getString(R.string.transfer_button_title);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st…ng.transfer_button_title)");
        this.displayName = string;
    }

    @Override
    public Object getItemId() {
        return this.itemId;
    }

    @Override
    public String getName() {
        return this.displayName;
    }
}
