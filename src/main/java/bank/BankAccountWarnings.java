/*
 * Helpers that decide whether a bank-account flow may go on and which account is selected.
 * handleAccountStatus either opens a warning dialog through the navigator and blocks, or lets the
 * caller continue unless verification is still automatic; checkAccount is the same call.
 * invokeIfListEmpty picks between two callbacks once the account list is known to be empty.
 * findSelectedAccount resolves a selection against the current list, matching by id or falling
 * back to the primary account. None of them keep state; every input comes from the caller.
 */
package bank;

import com.ralrotec.data.network.data.BankAccount;
import com.ralrotec.ui.dialogs.issue.Dialog;
import com.ralrotec.ui.dialogs.issue.PopUpDialogScreen;

import java.util.Iterator;
import java.util.List;

import app.navigation.Navigator;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class BankAccountWarnings {
    /**
     * Shows a warning dialog for an account that needs one and returns false in that case;
     * otherwise returns whether the account is not pending automatic verification.
     */
    public static final boolean handleAccountStatus(BankAccount bankAccount, Navigator navigator) {
        // Starts false, so both the warning branch and a PENDING_AUTOMATIC_VERIFICATION status end
        // up blocking.
        boolean canContinue = false;
        // Only an account that exists and reports needsWarning gets a dialog. Every other case,
        // including a null account, goes to the status check below.
        if (bankAccount != null && bankAccount.needsWarning()) {
            Dialog.Warning warning;
            // Several statuses share a dialog: PENDING and PENDING_AUTOMATIC_VERIFICATION both
            // show the pending-verification warning, and RELINK and any unlisted status both show
            // the connecting warning.
            switch (bankAccount.getStatus()) {
                case PENDING:
                    warning = Dialog.Warning.BankAccountPendingVerification.INSTANCE;
                    break;
                case PENDING_AUTOMATIC_VERIFICATION:
                    warning = Dialog.Warning.BankAccountPendingVerification.INSTANCE;
                    break;
                case PENDING_MANUAL_VERIFICATION:
                    warning = Dialog.Warning.BankAccountPendingDepositVerification.INSTANCE;
                    break;
                case VERIFICATION_EXPIRED:
                    warning = Dialog.Warning.BankAccountPendingDepositExpired.INSTANCE;
                    break;
                case VERIFICATION_FAILED:
                    warning = Dialog.Warning.BankAccountVerificationFailed.INSTANCE;
                    break;
                case RELINK:
                    warning = Dialog.Warning.BankAccountConnecting.INSTANCE;
                    break;
                default:
                    warning = Dialog.Warning.BankAccountConnecting.INSTANCE;
                    break;
            }
            // With no navigator nothing is shown, but the method still returns false, so the
            // caller is blocked with no feedback.
            if (navigator != null) {
                navigator.open(new PopUpDialogScreen(warning, null, 2));
            }
        } else if ((bankAccount != null ? bankAccount.getStatus() : null) != BankAccount.Status.PENDING_AUTOMATIC_VERIFICATION) {
            canContinue = true;
        }
        return canContinue;
    }

    /** handleAccountStatus under the name the recurring-buy screen calls it by. */
    public static final boolean checkAccount(BankAccount bankAccount, Navigator navigator) {
        return handleAccountStatus(bankAccount, navigator);
    }

    /**
     * Does nothing unless bankAccountList is non-null and empty. Then a null list runs
     * bankAccountEmptyCallback and a non-null list runs onCallback. A null or non-empty
     * bankAccountList runs neither callback.
     */
    public static final void invokeIfListEmpty(List<BankAccount> list, List<BankAccount>  bankAccountList, 
        Function0<Unit> bankAccountEmptyCallback, Function0<Unit> onCallback
    ) {
        if (bankAccountList != null && bankAccountList.isEmpty()) {
            if (list == null) {
                bankAccountEmptyCallback.invoke();
            } else {
                onCallback.invoke();
            }
        }
    }

    /**
     * With no selection, returns the first primary account in the list. With a selection, returns
     * the list's own element that has the same id, so the caller gets the current instance and not
     * the stale one. The result is null when the list is null or nothing matches.
     */
    public static final BankAccount findSelectedAccount(BankAccount selectedBankAccount, List<BankAccount> bankAccountList) {
        if (selectedBankAccount == null) {
            if (bankAccountList != null) {
                Iterator<BankAccount> it = bankAccountList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    BankAccount account = it.next();
                    // The first primary account wins; if none is primary, selectedBankAccount
                    // stays null and null is returned.
                    if (account.isPrimary()) {
                        selectedBankAccount = account;
                        break;
                    }
                }
                return selectedBankAccount;
            }
            return null;
        }
        if (bankAccountList != null) {
            Iterator<BankAccount> iterator = bankAccountList.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    // A selected account whose id is no longer in the list is dropped, so the
                    // caller sees null and not the old object.
                    selectedBankAccount = null;
                    break;
                }
                BankAccount account = iterator.next();
                if (Intrinsics.areEqual(account.getId(), selectedBankAccount.getId())) {
                    selectedBankAccount = account;
                    break;
                }
            }
            return selectedBankAccount;
        }
        return null;
    }
}
