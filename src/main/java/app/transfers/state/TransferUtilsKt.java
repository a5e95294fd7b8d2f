/*
 * Turns a Transfer, or one of its enums, into display text or Android resource ids. Text comes
 * from the amount with its symbol, a date formatted in the device zone, or a counterparty. Ids
 * come from the status colour and label, the transaction-type label and the overall transfer
 * label. The enum mappers accept null and throw NoWhenBranchMatchedException for a constant they
 * do not list. transferLabel builds on transactionTypeLabel, and the counterparty functions build
 * on the blockchain predicates.
 */
package app.transfers.state;



import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import com.ralrotec.R;
import com.ralrotec.data.network.data.TransactionType;
import com.ralrotec.data.network.data.Transfer;
import com.ralrotec.data.network.data.TransferStatus;
import com.ralrotec.data.network.data.TransferType;

import kotlin.text.StringsKt;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatterBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class TransferUtilsKt {
    public static final String formatAmount(Transfer transfer) {
        Intrinsics.checkNotNullParameter(transfer, "<this>");
        // Joins the formatted amount and the symbol with one space. For example, an amount
        // formatted as 1.5 with symbol BTC gives "1.5 BTC".
        return util.Preconditions.formatNumber(transfer.getAmount()) + ' ' + transfer.getAssetSymbol();
    }

    public static final String formatClearedDate(Transfer transfer, String pattern) {
        Date date;
        String formatted;
        Intrinsics.checkNotNullParameter(transfer, "<this>");
        // A completed transfer uses its clearedAt time. Every other status, including null, uses
        // createdAt.
        if (transfer.getStatus() == TransferStatus.COMPLETE) {
            date = transfer.getClearedAt();
        } else {
            date = transfer.getCreatedAt();
        }
        // A missing date, such as a COMPLETE transfer whose clearedAt is null, gives an empty
        // string instead of an exception.
        if (date != null) {
            ZoneId systemDefault = ZoneId.systemDefault();
            Intrinsics.checkNotNullExpressionValue(systemDefault, "systemDefault()");
            Instant instant = Instant.ofEpochMilli(date.getTime());
            Objects.requireNonNull(instant);
            // The epoch millis are read as an Instant and shifted to the device's default zone, so
            // the text shows local wall-clock time.
            LocalDateTime targetDateTime = ZonedDateTime.ofInstant(instant, systemDefault).toLocalDateTime();
            // Locale.US fixes text fields such as month and day names, so they do not follow the
            // device language.
            Locale locale = Locale.US;
            DateTimeFormatterBuilder builder = new DateTimeFormatterBuilder();
            builder.appendPattern(pattern);
            formatted = builder.toFormatter(locale).withZone(systemDefault).format(targetDateTime);
            Intrinsics.checkNotNullExpressionValue(formatted, "ofPattern(pattern, Local\u2026(zoneId).format(dateTime)");
            return formatted;
        }
        formatted = "";
        return formatted;
    }

    public static final int statusColor(TransferStatus transferStatus) {
        // Null and COMPLETE share the neutral colour. PROCESSING through USER_CONFIRMED get
        // colorSuccess, and CANCELED, EXPIRED, REVERSED and REJECTED get colorError.
        int defaultColor = R.color.colorOnSurfaceAlt;
        if (transferStatus == null) {
            return defaultColor;
        }
        switch (transferStatus) {
            case COMPLETE:
                return defaultColor;
            case PROCESSING:
            case PENDING_CANCEL:
            case PENDING:
            case PENDING_CONFIRMATION:
            case USER_CONFIRMED:
                return R.color.colorSuccess;
            case CANCELED:
            case EXPIRED:
            case REVERSED:
            case REJECTED:
                return R.color.colorError;
            // Reached only by a TransferStatus constant not listed above, which throws instead of
            // returning a colour.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final int statusLabel(TransferStatus transferStatus) {
        int pendingLabel = R.string.history_operation_pending;
        // Unlike statusColor, a null status maps to the canceled label rather than a neutral one.
        if (transferStatus == null) {
            return R.string.history_operation_canceled;
        }
        switch (transferStatus) {
            case CANCELED:
            case EXPIRED:
                return R.string.history_operation_canceled;
            case PROCESSING:
                return R.string.history_operation_processing;
            case PENDING_CANCEL:
                return R.string.history_operation_pending_cancel;
            case PENDING:
            case USER_CONFIRMED:
                return pendingLabel;
            case PENDING_CONFIRMATION:
                return R.string.history_operation_pending_confirmation;
            case COMPLETE:
                return R.string.history_operation_complete;
            case REVERSED:
                return R.string.history_operation_reversed;
            case REJECTED:
                return R.string.history_operation_rejected;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final int transactionTypeLabel(TransactionType transactionType) {
        // Null gives the unrecognized label, and any type other than DEPOSIT or WITHDRAWAL throws.
        if (transactionType == null) {
            return R.string.history_unrecognized;
        }
        if (transactionType == TransactionType.DEPOSIT) {
            return R.string.history_remit_type_deposit;
        }
        if (transactionType == TransactionType.WITHDRAWAL) {
            return R.string.history_remit_type_withdrawal;
        }
        throw new NoWhenBranchMatchedException();
    }

    public static final int transferLabel(Transfer transfer) {
        Intrinsics.checkNotNullParameter(transfer, "<this>");
        // Checked first, so an interest deposit gets the reward label even in USD.
        if (transfer.getTransactionType() == TransactionType.DEPOSIT && transfer.getTransferType() == TransferType.INTEREST) {
            return R.string.history_remit_type_reward;
        }
        // The match ignores case, so "usd" counts too. These transfers get the deposit or
        // withdrawal label, or the unrecognized label for a null type.
        if (StringsKt.equals(transfer.getAssetSymbol(), "USD", true)) {
            return transactionTypeLabel(transfer.getTransactionType());
        }
        // Only DEPOSIT reads as receive, so a BTC withdrawal or a null type reads as send_crypto.
        return transfer.getTransactionType() == TransactionType.DEPOSIT ? R.string.history_remit_type_receive_crypto : R.string.history_remit_type_send_crypto;
    }

    public static final boolean isBlockchainDeposit(Transfer transfer) {
        return transfer.getTransactionType() == TransactionType.DEPOSIT && transfer.getTransferType() == TransferType.BLOCKCHAIN;
    }

    public static final boolean isBlockchainWithdrawal(Transfer transfer) {
        return transfer.getTransactionType() == TransactionType.WITHDRAWAL && transfer.getTransferType() == TransferType.BLOCKCHAIN;
    }

    public static final String getDepositCounterparty(Transfer transfer, String str) {
        Object result;
        Intrinsics.checkNotNullParameter(transfer, "<this>");
        // A bank deposit names the bank from the transfer itself. The str argument is used only
        // for bank or blockchain withdrawals.
        if (transfer.getTransactionType() == TransactionType.DEPOSIT && transfer.getTransferType() == TransferType.BANK) {
            return transfer.getBankName();
        }
        if (isBlockchainDeposit(transfer)) {
            List<String> externalAddress = transfer.getExternalAddress();
            if (externalAddress != null) {
                // A blockchain deposit shows its first external address, and a null or empty list
                // gives null.
                result = CollectionsKt.firstOrNull(externalAddress);
            } else {
                return null;
            }
        } else if (transfer.getTransactionType() == TransactionType.WITHDRAWAL
                && ArraysKt.contains(new TransferType[]{TransferType.BANK, TransferType.BLOCKCHAIN}, transfer.getTransferType())) {
            // For a bank or blockchain withdrawal, the caller-supplied str is returned as is.
            result = str;
        } else {
            // Any other combination, such as an interest deposit, returns null.
            return null;
        }
        return (String) result;
    }

    /**
     * Mirrors getDepositCounterparty with the directions swapped. Withdrawals name the bank or the
     * first external address, and bank or blockchain deposits return str.
     */
    public static final String getWithdrawalCounterparty(Transfer transfer, String str) {
        Object result;
        if (transfer.getTransactionType() == TransactionType.WITHDRAWAL && transfer.getTransferType() == TransferType.BANK) {
            return transfer.getBankName();
        }
        if (isBlockchainWithdrawal(transfer)) {
            List<String> externalAddress = transfer.getExternalAddress();
            if (externalAddress != null) {
                result = CollectionsKt.firstOrNull(externalAddress);
            } else {
                return null;
            }
        } else if (transfer.getTransactionType() == TransactionType.DEPOSIT
                && ArraysKt.contains(new TransferType[]{TransferType.BANK, TransferType.BLOCKCHAIN}, transfer.getTransferType())) {
            result = str;
        } else {
            // Other combinations, such as an interest withdrawal, return null.
            return null;
        }
        return (String) result;
    }
}
