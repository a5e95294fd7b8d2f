/*
 * Merges a list of portfolio positions with a portfolio summary into the pair of deposit and
 * withdrawal amounts, and serves as the zip function for the transfer limits. It keeps no state,
 * so the single shared instance can serve any number of calls.
 */
package app.transfer.available;

import com.ralrotec.data.network.data.PortfolioPosition;
import com.ralrotec.data.network.data.PortfolioSummary;

import io.reactivex.functions.BiFunction;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import transfer.TransferDirectionAmounts;

public final class TransferLimitsCombiner
        implements BiFunction<List<PortfolioPosition>, PortfolioSummary, TransferDirectionAmounts> {

    public static final TransferLimitsCombiner INSTANCE = new TransferLimitsCombiner();

    @Override
    public final TransferDirectionAmounts apply(List<PortfolioPosition> positions, PortfolioSummary summary) {
        Intrinsics.checkNotNullParameter(positions, "positions");
        Intrinsics.checkNotNullParameter(summary, "summary");
        // The ACH deposit limit wins when present; otherwise the maximum daily deposit limit is
        // used, and the result stays null if both are missing.
        BigDecimal depositLimit = summary.getAchDepositLimit();
        if (depositLimit == null) {
            depositLimit = summary.getMaxDailyDepositLimit();
        }
        // The withdrawable amount comes from the position held in the portfolio currency.
        PortfolioPosition fiatPosition = null;
        // Only the first position whose symbol equals the portfolio currency counts. For positions
        // [BTC, USD] with currency USD, the USD entry is picked. An empty list or a list with no
        // match leaves fiatPosition null.
        Iterator<PortfolioPosition> iterator = positions.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            PortfolioPosition next = iterator.next();
            if (Intrinsics.areEqual(next.getSymbol(), summary.getPortfolioCurrency())) {
                fiatPosition = next;
                break;
            }
        }
        // Without a matching position, the withdrawable amount is null rather than zero.
        BigDecimal withdrawableAmount = fiatPosition == null ? null : fiatPosition.getAvailableToWithdraw();
        return new TransferDirectionAmounts(depositLimit, withdrawableAmount);
    }
}
