/*
 * Kotlin-style extension helpers that turn a debit card transaction into display values: a signed
 * amount string, plus a color resource id and a string resource id for its status. Each switch
 * handles the known enum cases and otherwise throws NoWhenBranchMatchedException, which mirrors an
 * exhaustive Kotlin when.
 */
package debitcard.history;

import app.camera.support.StringBuilders;

import util.Preconditions;

import com.ralrotec.R;
import com.ralrotec.data.network.data.debit.DebitCardTransaction;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;
public final class DebitCardTransactionKt {
    /**
     * The result is sign, formatted amount, one space, then asset. For example, a DEBIT in USD
     * whose amount formats as F gives "-F USD". The 0 and 1 are passed unchanged to formatAmount.
     */
    public static final String formatSignedAmount(DebitCardTransaction debitCardTransaction) {
        Intrinsics.checkNotNullParameter(debitCardTransaction, "<this>");
        String sign;
        switch (debitCardTransaction.getType()) {
            case DEBIT:
                sign = "-";
                break;
            case CREDIT:
                sign = "+";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        StringBuilder builder = StringBuilders.create(sign);
        builder.append(Preconditions.formatAmount(debitCardTransaction.getAmount(), 0, 1));
        builder.append(' ');
        builder.append(debitCardTransaction.getAsset());
        return builder.toString();
    }

    /**
     * The two pending states share one neutral color, and FAILED and CANCELLED share the error
     * color, so only COMPLETED maps to the success color.
     */
    public static final int getStatusColorRes(DebitCardTransaction.Status status) {
        Intrinsics.checkNotNullParameter(status, "<this>");
        switch (status) {
            case COMPLETED:
                return R.color.colorSuccess;
            case PENDING:
            case PENDING_ONHOLD:
                return R.color.colorOnSurfaceAlt;
            case FAILED:
            case CANCELLED:
                return R.color.colorError;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Unlike the color mapping, every status gets its own string, so PENDING and PENDING_ONHOLD
     * stay distinct in text.
     */
    public static final int getStatusStringRes(DebitCardTransaction.Status status) {
        Intrinsics.checkNotNullParameter(status, "<this>");
        switch (status) {
            case COMPLETED:
                return R.string.card_transaction_completed;
            case PENDING:
                return R.string.card_transaction_pending;
            case PENDING_ONHOLD:
                return R.string.card_transaction_pending_on_hold;
            case FAILED:
                return R.string.card_transaction_failed;
            case CANCELLED:
                return R.string.card_transaction_cancelled;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
