package zenrirex.details;

import com.ralrotec.data.network.data.BankAccount;
import com.ralrotec.data.network.data.ZenriRex;

import java.util.List;

import account.bank.BankAccountRepository;
import io.reactivex.Single;
import lorlatia.ZenriRexRepository;
import lorlatia.ZenriRexTransform;
import lorlatia.ZenriRexWithAssets;
import zenrirex.ZenriRexDetails;

/**
 * What the recurring-buy details page loads and changes through: the buy with its assets, the bank account it
 * is paid from, and its pause/resume (repository: the recurring-buy repository, whose API also deletes it).
 */
public final class ZenriRexDetailsInteractor {
    public final ZenriRexRepository repository;
    public final BankAccountRepository bankAccounts;

    public ZenriRexDetailsInteractor(ZenriRexRepository repository, BankAccountRepository bankAccounts) {
        this.repository = repository;
        this.bankAccounts = bankAccounts;
    }

    /** The buy with the bank account it is paid from; null when that account is no longer listed. */
    public Single<ZenriRexDetails> loadDetails(ZenriRexWithAssets buy) {
        return bankAccounts.getBankAccounts().map(accounts -> new ZenriRexDetails(buy, find(accounts, buy.buy.getBankAccountId())));
    }

    /** Pauses or resumes the buy; emits the buy as the server now holds it, with its assets. */
    @SuppressWarnings("unchecked")
    public Single<ZenriRexWithAssets> updateStatus(String zenriRexId, ZenriRex.Status status) {
        return repository.updateZenriRexStatus(zenriRexId, status).flatMap(new ZenriRexTransform(repository, 0));
    }

    /** The first page of the recurring-buy list, loaded again after [buy] changed. */
    public Single<List<ZenriRexWithAssets>> refreshLorlaTia(ZenriRexWithAssets buy) {
        return repository.fetchLorlaTia(1, 20, null);
    }

    private static BankAccount find(List<BankAccount> accounts, String id) {
        for (BankAccount account : accounts) {
            if (account.getId().equals(id)) {
                return account;
            }
        }
        return null;
    }
}
