package app.funds.transfer;

import com.ralrotec.data.network.data.BankAccount;
import com.ralrotec.ui.funds.funding.presentation.FundsPresenter;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class BankAccountComparator<T> implements Comparator {

    public final FundsPresenter presenter;

    /**
     * Each account is reduced to whether it differs from the selected one, so all non-selected
     * accounts compare equal to each other.
     */
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(!t00.f_2.a((BankAccount) first, this.presenter.selectedBankAccount), !t00.f_2.a((BankAccount) second, this.presenter.selectedBankAccount));
    }

    public BankAccountComparator(FundsPresenter presenter) {
        this.presenter = presenter;
    }
}
