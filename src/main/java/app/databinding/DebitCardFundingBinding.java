/*
 * Concrete binding for the debit card funding info layout. The public constructor maps the root
 * and six id-matched views into a seven-slot array. The private constructor hands those views to
 * AppBarBaseBinding, keeps the root as rootLayout, clears its tag and registers the binding on the
 * root. Its only binding work is one AppUtils.applyInsets call on rootLayout. That call runs on
 * the pass after each invalidateAll, and the constructor triggers the first one. Flags are read
 * and reset under the lock before any view is touched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrotec.R;

import app.ui.AppUtils;

public class DebitCardFundingBinding extends app.databinding.AppBarBaseBinding {

    public static final SparseIntArray viewIds; // View id -> index in the bindings array
    static {
        // The ids are numbered from 1 because mapBindings fills slot 0 with the root itself.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.appbar_layout, 1);
        viewIds.put(R.id.toolbar, 2);
        viewIds.put(R.id.titleTextView, 3);
        viewIds.put(R.id.scrollingContainer, 4);
        viewIds.put(R.id.debit_card_funding_info_header, 5);
        viewIds.put(R.id.debit_card_funding_info_body, 6);
    }

    /**
     * The superclass has no root field, so it is kept here for the tag reset and for applyInsets.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so work is reported as pending from the moment the object exists.
     * The constructor's invalidateAll then narrows it to 0x1.
     */
    public long dirtyFlags = -1L;

    public DebitCardFundingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The views have to be mapped before the superclass constructor runs
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null,
                viewIds
        ));
    }

    private DebitCardFundingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter list, not the id numbers. Slot 6,
        // debit_card_funding_info_body, goes second, and slot 5, the header, goes third.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (TextView) bindings[6],
                (TextView) bindings[5], (ConstraintLayout) bindings[4], (TextView) bindings[3],
                (Toolbar) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root. This is done after the
        // root is already held in the array.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets bit 0x1 and schedules a pass, so applyInsets runs once after construction.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared inside the lock, and the views are worked on
            // outside it. An invalidateAll that arrives during that work sets its bit again for
            // the next pass instead of being erased.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Bit set by invalidateAll()
        if ((dirtyFlags & 0x1L) != 0) {
            // Worked example: after construction the copy is 0x1, and 0x1 & 0x1 is nonzero, so the
            // insets are applied. A later pass with no new invalidateAll copies 0 and skips this
            // call. Only the fifth flag is true here; what each flag means is defined by
            // AppUtils.applyInsets.
            AppUtils.applyInsets(
                this.rootLayout,
                    false,
                    false,
                false,
                    false,
                    true,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                false,
                    false,
                    false
            );
        }
    }

    /**
     * Returns if DataBinding has pending bindings left to bind.
     */
    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts as pending, including the initial -1.
        synchronized (this) {
            if (this.dirtyFlags != 0) return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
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
        return false;
    }
}
