/*
 * Binding for a layout that holds an animation view and a text view. It finds them by id and hands
 * them to the base class. No data is bound. invalidateAll() only marks a pass as due and requests
 * it, and executeBindings() clears that mark under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrotec.R;

public class ReviewingApplicationBinding extends LottieAnimationBinding
{

    /**
     * These ids fill slots 1 and 2. Slot 0 is not listed and is read as the root ConstraintLayout.
     */
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    static
    {
        viewIds.put(R.id.loading, 1);
        viewIds.put(R.id.reviewing_application, 2);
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
        // The super call registers no observable fields, so there is never a change to handle.
        return false;
    }

    /**
     * Nothing is bound here, so a pass only clears the bits. hasPendingBindings() then reports false until invalidateAll() runs
     * again.
     */
    @Override
    public void executeBindings()
    {
        synchronized (this)
        {
            mDirtyFlags = 0;
        }
    }

    public ReviewingApplicationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Three slots: the two ids in viewIds plus slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private ReviewingApplicationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slot 1 goes to the base as the animation view and slot 2 as the text view. Slot 0 only
        // has its tag reset and is not kept in a field.
        super(bindingComponent, root, 0, (LottieAnimationView) bindings[1], (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);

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
