/*
 * Concrete binding for the transaction history screen, built on RecyclerScreenBindingBase, with
 * its ConstraintLayout root kept in rootLayout. The constructor maps nine slots and hands slots 1
 * to 8 to the base in its argument order. It then clears the root's tag, registers the binding on
 * the root view and schedules the first pass. executeBindings takes and clears dirtyFlags under
 * the lock, and calls applyInsets on rootLayout while bit 0x1 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppUtils;

import com.ralrotec.R;

public class TransactionHistoryBinding extends RecyclerScreenBindingBase {
    /**
     * Assigns slots 1 to 8 by view id. Slot 0 is the root layout.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.progress_bar, 1);
        VIEW_IDS.put(R.id.withdrawButton, 2);
        VIEW_IDS.put(R.id.depositButton, 3);
        VIEW_IDS.put(R.id.toolbar, 4);
        VIEW_IDS.put(R.id.toolbarContent, 5);
        VIEW_IDS.put(R.id.toolbarTitle, 6);
        VIEW_IDS.put(R.id.historyTextView, 7);
        VIEW_IDS.put(R.id.listOfValues, 8);
    }

    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;

    public TransactionHistoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
    }

    private TransactionHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the base's parameters: deposit button 3, history text 7, list 8,
        // progress bar 1, toolbar 4, toolbar content 5, toolbar title 6 and withdraw button 2.
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[3]
                , (AppCompatTextView) bindings[7]
                , (RecyclerView) bindings[8]
                , (ProgressBar) bindings[1]
                , (Toolbar) bindings[4]
                , (ConstraintLayout) bindings[5]
                , (AppCompatTextView) bindings[6]
                , (AppCompatButton) bindings[2]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Schedules the first binding pass. Without it, the applyInsets call never runs for a
        // fresh binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Nothing is lost because 0x1 is the only bit this class
                // uses.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int level) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Zeroing under the same lock as invalidateAll means an invalidation made while this
            // pass runs is seen by the next pass.
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                // Uses the same flag pattern as the SSN registration binding, with only the third
                // and fifth of the 17 booleans true.
                AppUtils.applyInsets(this.rootLayout, false, false, true, false, true, false, false, false, false, false, false, false, false, false, false, false, false);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
