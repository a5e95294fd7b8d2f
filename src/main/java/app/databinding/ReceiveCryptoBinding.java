/*
 * Binds a screen with an app bar, a warning view, two rows that each hold a QR ImageView with a
 * label and a value, a Group, a print button and a progress bar, passing all of these views to
 * AppBarContentBinding. There are no variables or observed fields. Binding work is limited to
 * applying insets to the root whenever invalidateAll has run. dirtyFlags is accessed only under
 * this object's monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrotec.R;

public class ReceiveCryptoBinding extends AppBarContentBinding  {

    /**
     * Ids map to slots 2 to 19; slot 0 is the root and the array size is 20. Slot 1 has no entry
     * here, yet the constructor reads it as the container ConstraintLayout and clears its tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.receiveCryptoWarning, 2);
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.gl_start, 6);
        sViewsWithIds.put(R.id.gl_end, 7);
        sViewsWithIds.put(R.id.receiveCryptoHeader, 8);
        sViewsWithIds.put(R.id.addressContainer, 9);
        sViewsWithIds.put(R.id.addressQrCode, 10);
        sViewsWithIds.put(R.id.depositAddressLabel, 11);
        sViewsWithIds.put(R.id.depositAddressValue, 12);
        sViewsWithIds.put(R.id.addressAndTagDivider, 13);
        sViewsWithIds.put(R.id.tagQrCode, 14);
        sViewsWithIds.put(R.id.depositTagLabel, 15);
        sViewsWithIds.put(R.id.depositTagValue, 16);
        sViewsWithIds.put(R.id.depositTagGroup, 17);
        sViewsWithIds.put(R.id.printButton, 18);
        sViewsWithIds.put(R.id.fragmentZalneLorDepositProgressBar, 19);
    }
    public final ConstraintLayout dataBinding;
    public long dirtyFlags;

    public ReceiveCryptoBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 20, null, sViewsWithIds));
    }

    private ReceiveCryptoBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Views go to the superclass in its own parameter order, not slot order: bindings[13]
        // comes first and bindings[5] last. An index change in the id map must be matched in this
        // list.
        super(component, view, 0, (View) bindings[13], (ConstraintLayout) bindings[9], (ImageView) bindings[10], (AppBarLayout) bindings[3],
                (TextView) bindings[11], (TextView) bindings[12], (Group) bindings[17], (TextView) bindings[15], (TextView) bindings[16],
                (ConstraintLayout) bindings[1], (ProgressBar) bindings[19], (Guideline) bindings[7], (Guideline) bindings[6],
                (AppCompatButton) bindings[18], (TextView) bindings[8], (View) bindings[2], (ImageView) bindings[14], (Toolbar) bindings[4],
                (TextView) bindings[5]);

        // All bits set until invalidateAll narrows them to bit 1.
        dirtyFlags = -1;

        // Both the slot 1 container and the root have their tags cleared once mapping is done.
        container.setTag(null);
        dataBinding = (ConstraintLayout) bindings[0];
        dataBinding.setTag(null);
        view.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing together under the lock keeps an invalidateAll that arrives
            // mid-bind from being lost.
            this.dirtyFlags = 0;
        }

        // Bit 1 is set only by invalidateAll, so applyInsets runs on the first bind and after each
        // full invalidation.
        if ((dirtyFlags & 1) != 0) {
            // Same argument pattern as RegistrationNameBinding, with the third and fifth flags
            // true and the rest false; OrderDetailsBinding sets only the third.
            app.ui.AppUtils.applyInsets(dataBinding, false, false, true, false, true, false, false, false, false, false, false, false, false, false, false, false, false);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the single bit used here; requestRebind then schedules executeBindings.
            dirtyFlags = 1;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object obj, int fieldId) {
        // No observed fields exist, so every field change is ignored.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or invalidateAll until executeBindings clears the flags.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
