/*
 * Looks up one element of an upstream list by a string key, as an RxJava Function. kind 0 finds a
 * BankAccount by id. Any other kind finds a TransferAvailableAsset by symbol and returns it only
 * when deposits are enabled.
 */
package account.bank;

import app.transfer.available.TransferAvailableAsset;

import com.ralrotec.data.network.data.BankAccount;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class BankAccountSelector implements Function {
    public final int kind;
    public final String searchKey;

    public BankAccountSelector(String searchKey, int kind) {
        this.kind = kind;
        this.searchKey = searchKey;
    }

    @Override
    public final Object apply(Object t1) {
        // Only 0 is matched explicitly, so every other kind value takes the asset branch. The key
        // and the list must both be non-null or the Intrinsics checks throw.
        switch (kind) {
            case 0: {
                String bankAccountId = this.searchKey;
                Iterable accounts = (List) t1;
                Intrinsics.checkNotNullParameter(bankAccountId, "$bankAccountId");
                Intrinsics.checkNotNullParameter(accounts, "allBankAccounts");
                // Returns the first account whose id equals the key, compared null-safely. With no
                // match it throws NoSuchElementException, which fails the stream that uses this
                // function.
                for (BankAccount account : (Iterable<BankAccount>) accounts) {
                    if (Intrinsics.areEqual(account.getId(), bankAccountId)) {
                        return account;
                    }
                }
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            default: {
                String currencySign = this.searchKey;
                Iterable assets = (List) t1;
                Intrinsics.checkNotNullParameter(currencySign, "$currencySign");
                Intrinsics.checkNotNullParameter(assets, "allAssets");
                Iterator it2 = assets.iterator();
                Object obj;
                while (true) {
                    if (!it2.hasNext()) {
                        obj = null;
                        break;
                    } else {
                        obj = it2.next();
                        if (Intrinsics.areEqual(((TransferAvailableAsset) obj).symbol, currencySign)) {
                            break;
                        }
                    }
                }
                TransferAvailableAsset transferAvailableAsset = (TransferAvailableAsset) obj;
                // Only the first asset with a matching symbol is considered. If that asset has
                // deposits disabled the result is null, even when a later asset with the same
                // symbol is enabled. No match also gives null.
                if (transferAvailableAsset != null && transferAvailableAsset.depositEnabled) {
                    return transferAvailableAsset;
                }
                return null;
            }
        }
    }
}
