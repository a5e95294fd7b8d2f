/*
 * Concrete binding for a rewards layout made of a root, an icon and a text. The public constructor
 * maps them into a three-slot array, with the root in slot 0 and the two ids in slots 1 and 2. The
 * private constructor passes the three views to ImageTextBaseBinding, clears a tag and registers
 * the binding on the root. The layout has no expressions, so each pass that invalidateAll
 * schedules only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.R;

public class RewardsBinding extends app.databinding.ImageTextBaseBinding {

    public static final SparseIntArray viewIds; // View id -> index in the bindings array
    static {
        // Only two ids are mapped; slot 0 is the root, which mapBindings fills itself.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.earning_rewards_icon, 1);
        viewIds.put(R.id.rewards_text, 2);
    }

    /**
     * Starts at -1 so that work is reported as pending until the first pass resets it to 0.
     */
    public long dirtyFlags = -1L;

    public RewardsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The views have to be mapped before the superclass constructor runs
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private RewardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked example: R.id.earning_rewards_icon maps to 1, so bindings[1] is cast to ImageView
        // and passed second, and slot 2, rewards_text, is passed third as a TextView.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[1],
                (TextView) bindings[2]);
        // Clears the binding tag on rootLayout after the views have been mapped.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);


        // Sets 0x1 and schedules a pass, which here only resets the flags to 0.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // No expressions exist, so there is nothing to apply beyond clearing the flags.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Returns if DataBinding has pending bindings left to bind.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        // The bit is set under the lock, and requestRebind is called after the lock is released.
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
