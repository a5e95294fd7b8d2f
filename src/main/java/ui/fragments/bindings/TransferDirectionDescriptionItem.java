/*
 * List item for a transfer direction. Its display name is a resource string built once from the
 * direction's template and the currency's full name, and its id is the direction's enum name.
 */
package ui.fragments.bindings;

import android.content.res.Resources;

import com.ralrotec.R;
import com.ralrotec.ui.funds.base.model.TransferDirection;
import com.ralrotec.ui.recurring.buys.create.select.SimpleTextAdapter;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class TransferDirectionDescriptionItem implements SimpleTextAdapter.NamedItem {
    public final TransferDirection direction;
    public final String label;

    public TransferDirectionDescriptionItem(TransferDirection direction, String fullCurrencyName, Resources resources) {
        Intrinsics.checkNotNullParameter(direction, "direction");
        Intrinsics.checkNotNullParameter(fullCurrencyName, "fullCurrencyName");
        this.direction = direction;
        int templateResId;
        // Only DEPOSIT and WITHDRAW have templates; any other direction throws
        // NoWhenBranchMatchedException, so the item cannot be built.
        switch (direction) {
            case DEPOSIT:
                templateResId = R.string.receive_currency_into_voyager_sign_template;
                break;
            case WITHDRAW:
                templateResId = R.string.send_currency_out_of_voyager_sign_template;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        String string = resources.getString(templateResId, fullCurrencyName);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(dire\u2026eResId, fullCurrencyName)");
        this.label = string;
    }

    @Override
    public Object getItemId() {
        // Returns a value such as "WITHDRAW", which, unlike the label, does not depend on the
        // language of the resources.
        return this.direction.name();
    }

    @Override
    public String getName() {
        return this.label;
    }
}
