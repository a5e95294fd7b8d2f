/*
 * Supplies a list with a single PresenterField entry for SelectBankAccountFragment. That entry
 * writes a presenter into the fragment's presenter field through a() and reads the fragment's
 * initialPresenter back through b().
 */
package app.ui.handlers;

import com.ralrotec.ui.bank.select.SelectBankAccountFragment;
import com.ralrotec.ui.bank.select.presentation.SelectBankAccountPresenter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/** Binds the presenter field of SelectBankAccountFragment. */
public class SelectBankAccountPresenterBinder extends o4.h_2<SelectBankAccountFragment>
{
    @Override
    public List<p4.a_2<SelectBankAccountFragment>> a()
    {
        // Capacity 1 matches the single entry added.
        ArrayList<p4.a_2<SelectBankAccountFragment>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new PresenterField());
        return presenterFields;
    }
    
    public class PresenterField extends p4.a_2
    {
        public PresenterField()
        {
            super("presenter", null, SelectBankAccountPresenter.class);
        }
        
        /**
         * Both casts throw ClassCastException if the target or the presenter is of another class.
         */
        @Override
        public void a(Object target, o4.e_2 presenter)
        {
            ((SelectBankAccountFragment) target).presenter = ((SelectBankAccountPresenter) presenter);
        }
        
        @Override
        public o4.e_2 b(Object target)
        {
            SelectBankAccountPresenter initialPresenter = ((SelectBankAccountFragment) target).initialPresenter;
            // A null initialPresenter is never returned; it raises
            // UninitializedPropertyAccessException naming that field instead.
            if (initialPresenter != null) {
                return initialPresenter;
            }
            Intrinsics.throwUninitializedPropertyAccessException("initialPresenter");
            throw null;
        }
    }
}
