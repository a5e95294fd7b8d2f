/*
 * Component contract that BaseManageDebitCardFragment.inject casts its generated component to and
 * calls once per fragment.
 */
package app.debit.manage;

import com.ralrotec.ui.debit.manage.ManageDebitCardFragment;

public interface ManageDebitCardComponent
{
	void inject(ManageDebitCardFragment fragment);
}
