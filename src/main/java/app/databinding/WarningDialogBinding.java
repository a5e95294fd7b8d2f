/*
 * Concrete binding for a warning dialog layout. The public constructor fills a twelve-slot array:
 * the root in slot 0, another container in slot 1 through its binding tag, and ten views by id.
 * The private constructor passes them to ScrollBaseBinding, clears the tags on contentLayout and
 * footerLayout and registers the binding on the root. On each pass after invalidateAll,
 * executeBindings makes two AppUtils.applyInsets calls, first on contentLayout and then on
 * footerLayout. Flags are copied and cleared under the lock before any view is touched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.R;

import app.ui.AppUtils;

public class WarningDialogBinding extends app.databinding.ScrollBaseBinding {

    public static final SparseIntArray viewIds; // View id -> index in the bindings array
    static {
        // Slots 0 and 1 are not in this map; mapBindings fills them from the layout and binding
        // tags on those views.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tertiaryButton, 2);
        viewIds.put(R.id.horizontalGuideLine, 3);
        viewIds.put(R.id.warningIcon, 4);
        viewIds.put(R.id.scrollview, 5);
        viewIds.put(R.id.warning_text_container, 6);
        viewIds.put(com.appsflyer.R.id.title, 7);
        viewIds.put(R.id.body_description_top, 8);
        viewIds.put(R.id.body_description_bottom, 9);
        viewIds.put(R.id.secondaryButton, 10);
        viewIds.put(R.id.primaryButton, 11);
    }

    /**
     * Starts with every bit set, so the binding reads as pending until the first pass resets it.
     */
    public long dirtyFlags = -1L;

    /**
     * 12 slots: the root, one tagged container and the ten ids numbered 2 through 11.
     */
    public WarningDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The views have to be mapped before the superclass constructor runs
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIds));
    }

    private WarningDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order. Slot 9 (body_description_bottom)
        // comes first, slot 1 is the third argument, and slot 0, the root, is the sixth. Worked
        // example: R.id.primaryButton maps to 11, so bindings[11] is passed as an AppCompatButton
        // in fifth place.
        super(bindingComponent, root, 0, (TextView) bindings[9], (TextView) bindings[8],
                (ConstraintLayout) bindings[1], (Guideline) bindings[3], (AppCompatButton) bindings[11],
                (ConstraintLayout) bindings[0], (ScrollView) bindings[5], (AppCompatButton) bindings[10],
                (TextView) bindings[2], (TextView) bindings[7], (ImageView) bindings[4],
                (ConstraintLayout) bindings[6]);
        // Both layouts that receive insets had binding tags, which are cleared once they have been
        // mapped.
        this.contentLayout.setTag(null);
        this.footerLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets 0x1 and schedules the pass that applies insets to both layouts.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and reset under the lock, and both views are handled after it
            // is released. A concurrent invalidateAll sets 0x1 again for the next pass instead of
            // being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Bit set by invalidateAll()
        if ((dirtyFlags & 0x1L) != 0) {
            // Worked example: a copy of 0x1 passes the mask, so both calls run in this order; a
            // copy of 0 skips both. For contentLayout only the fifth flag is true; flag meanings
            // belong to AppUtils.applyInsets.
            AppUtils.applyInsets(
                this.contentLayout,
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
            // footerLayout gets the third and fifth flags true, one more than contentLayout.
            AppUtils.applyInsets(
                this.footerLayout,
                false,
                false,
                true,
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
        // Any nonzero value, including the starting -1, means a pass is still owed.
        synchronized (this) {
            if (this.dirtyFlags != 0) return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        // Sets the only bit this binding checks under the lock, then schedules executeBindings
        // outside it.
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
