/*
 * Defines the two kinds of entry a selection list can hold. A bank-account entry reads its id and
 * label from the BankAccount on each call. An edit-accounts entry has a fixed id and a label taken
 * from string resources. Both subclasses call the marker constructor with null, and that
 * constructor does nothing with it.
 */
package options;

import android.content.res.Resources;

import com.ralrotec.R;
import com.ralrotec.data.network.data.BankAccount;
import com.ralrotec.ui.recurring.buys.create.select.SimpleTextAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class SelectOption implements SimpleTextAdapter.NamedItem<Object> {

    public SelectOption() {
    }

    public SelectOption(DefaultConstructorMarker marker) {
    }

    public static final class BankAccountOption extends SelectOption {
        public final BankAccount bankAccount;

        public BankAccountOption(BankAccount bankAccount) {
            // The marker constructor is used, so null here carries no meaning.
            super(null);
            Intrinsics.checkNotNullParameter(bankAccount, "bankAccount");
            this.bankAccount = bankAccount;
        }

        @Override
        public Object getItemId() {
            // Id and name are read from bankAccount on each call instead of being stored, so they
            // follow whatever that object returns.
            return bankAccount.getItemId();
        }

        @Override
        public String getName() {
            return bankAccount.getDisplayName();
        }
    }

    public static final class EditAccountsOption extends SelectOption {
        public final String itemId;
        public final String name;

        public EditAccountsOption(Resources resources) {
            super(null);
            // Every EditAccountsOption gets this same constant id, so two instances share an id.
            this.itemId = "--------";
            String string = resources.getString(R.string.edit_accounts);
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.edit_accounts)");
            this.name = string;
        }

        @Override
        public Object getItemId() {
            return itemId;
        }

        @Override
        public String getName() {
            return name;
        }
    }
}
