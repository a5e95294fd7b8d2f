/*
 * Selectable list entry for a trade direction, with the direction name as its id and a localized
 * label as its text.
 */
package trade;

import android.content.res.Resources;

import com.ralrotec.R;
import com.ralrotec.ui.currency.main.model.OrderDirection;
import com.ralrotec.ui.recurring.buys.create.select.SimpleTextAdapter;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class OrderDirectionItem implements SimpleTextAdapter.NamedItem {

    public final OrderDirection direction;

    public final String displayName;

    public OrderDirectionItem(OrderDirection orderDirection, String str, Resources resources) {
        int resId;
        Intrinsics.checkNotNullParameter(orderDirection, "direction");
        this.direction = orderDirection;
        // BUY and SELL each pick their own string resource; any other direction value throws
        // NoWhenBranchMatchedException.
        switch (orderDirection) {
            case BUY:
                resId = R.string.currency_buy;
                break;
            case SELL:
                resId = R.string.currency_sell;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The currency name in str is passed as the format argument to the chosen string.
        String string2 = resources.getString(resId, str);
        Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(dire…eResId, fullCurrencyName)");
        this.displayName = string2;
    }

    @Override
    public Object getItemId() {
        // The id is the enum constant name, for example "BUY" or "SELL".
        return this.direction.name();
    }

    @Override
    public String getName() {
        return this.displayName;
    }
}
