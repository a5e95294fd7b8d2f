/*
 * Sorts the presenter's selectedBankAccount ahead of other accounts: each argument maps to whether
 * it differs from that selection, with false ordering before true, so selected-versus-other yields
 * a negative result and two unselected accounts compare equal.
 */
package app.funds.transfer;

import com.ralrotec.data.network.data.BankAccount;
import com.ralrotec.ui.funds.funding.presentation.FundsPresenter;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

import kotlin.jvm.internal.Intrinsics;

public final class BankAccountComparator<T> implements Comparator {

    public final FundsPresenter presenter;

    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(!Intrinsics.areEqual((BankAccount) first, this.presenter.selectedBankAccount), !Intrinsics.areEqual((BankAccount) second, this.presenter.selectedBankAccount));
    }

    public BankAccountComparator(FundsPresenter presenter) {
        this.presenter = presenter;
    }
}
