/*
 * Concrete status-card binding. The public constructor has mapBindings() collect the card views
 * from an inflated root into an array, using the ids in viewIds, and the private constructor hands
 * that array to the base class. It binds no data, so its dirty flags only record that a pass is
 * due. invalidateAll() sets bit 1 and requests a rebind, executeBindings() clears the bit and
 * hasPendingBindings() reads it, each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.R;

public class CardStatusBinding extends CardStatusBaseBinding
{

    /**
     * Maps each view id to its slot in the array that mapBindings() returns. Slot 0 is not listed
     * here and is read as the container.
     */
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    static
    {
        viewIds.put(R.id.card_status_header, 1);
        viewIds.put(R.id.card_status_body, 2);
        viewIds.put(R.id.card_status_action, 3);
    }

    /**
     * Only bit 1 is used. All bits start set, until invalidateAll() in the constructor replaces the value with
     * 1.
     */
    public long mDirtyFlags = -1L;

    /**
     * Nothing is bound, so a pass just clears the bits. hasPendingBindings() then stays false until invalidateAll() runs.
     */
    @Override
    public void executeBindings()
    {
        synchronized (this)
        {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int localFieldId2)
    {
        // The super call registers zero observable fields, so nothing can change and no rebind is
        // ever triggered from here.
        return false;
    }

    public CardStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Asks for four slots: the three ids in viewIds plus slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private CardStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slots 3, 2 and 1 (the action, body and header ids) go in the base constructor's order,
        // then slot 0 as the container.
        super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1], (FrameLayout) bindings[0]);
        cardContainer.setTag(null);

        // Stores this binding on the root under R.id.dataBinding, so it can be recovered from the
        // root view alone.
        root.setTag(R.id.dataBinding, this);
        // Runs last, after every field is set, so the first scheduled pass finds the views in
        // place.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
