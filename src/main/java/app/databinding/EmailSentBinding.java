/*
 * Binding for the email-sent dialog. The public constructor collects six views from the inflated
 * root by id. The private one passes four of them to the base class, keeps slot 1 as sentLayout
 * and clears the view tags of slots 0 and 1. No variables are bound. A full rebind from
 * invalidateAll() sets bit 1, and the next executeBindings() clears the flags under the lock and
 * applies insets to sentLayout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.R;

import app.ui.AppUtils;

public class EmailSentBinding extends DialogButtonsBinding
{

    /**
     * These ids fill slots 2 to 5. Slots 0 and 1 are not listed and are read directly by the
     * private constructor.
     */
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    static
    {
        viewIds.put(R.id.sentTextView, 2);
        viewIds.put(R.id.description, 3);
        viewIds.put(R.id.openMailAppButton, 4);
        viewIds.put(R.id.dismissButton, 5);
    }

    /**
     * Only bit 1 is used. The value starts with all bits set, and invalidateAll() in the
     * constructor replaces it with 1.
     */
    public long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Assigns rather than ORs, so any earlier bits are replaced by bit 1 alone.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int bindingIndex, Object variable, int fieldId)
    {
        return false;
    }

    @Override
    public void executeBindings()
    {
        long flags = 0L;
        synchronized (this)
        {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 1 is raised only by invalidateAll(), so the layout flags are applied once per full rebind.
        if ((flags & 0x1L) != 0) {
            // Passes sentLayout with seventeen flags, of which only the fifth is true.
            AppUtils.applyInsets(this.sentLayout, false, false, false, false, true, false, false,
                false, false, false, false, false, false, false, false, false, false);
        }
    }

    /**
     * Assigned from slot 1 in the private constructor before invalidateAll() runs.
     */
    public final ConstraintLayout sentLayout;
    public EmailSentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Six slots: the four ids in viewIds plus slots 0 and 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private EmailSentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The base gets slots 3, 5, 4 and 2 in that order, each cast to the type it expects at
        // that position.
        super(bindingComponent, root, 0, (TextView) bindings[3], (AppCompatButton) bindings[5], (AppCompatButton) bindings[4], (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // sentLayout is final and must be set before the invalidateAll() below, because the pass
        // it schedules reads this field.
        this.sentLayout = (ConstraintLayout) bindings[1];
        this.sentLayout.setTag(null);

        // Stores this binding on the root under R.id.dataBinding, so it can be recovered from the
        // root view alone.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
