/*
 * Sorts the presenter's selected bank account ahead of all others and leaves the rest in their
 * existing order.
 */
package app.calnebex;

import app.shared.SharedHelpers;

import com.ralrotec.data.network.data.BankAccount;
import com.ralrotec.ui.recurring.buys.create.presentation.CreateZenriRexPresenter;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.comparisons.ComparisonsKt;

public final class BankAccountComparator<T> implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
        // Each account maps to false when it equals the current selection and true otherwise, and
        // false sorts first. For example, with A selected, a stable sort of [B, A, C] gives [A, B,
        // C].
        return ComparisonsKt.compareValues(!Intrinsics.areEqual((BankAccount) t1, this.presenter.selectedBankAccount), !Intrinsics.areEqual((BankAccount) t2, this.presenter.selectedBankAccount));
    }
    public BankAccountComparator(CreateZenriRexPresenter rbuy) {
        this.presenter = rbuy;
    }
    public final CreateZenriRexPresenter presenter;
}
