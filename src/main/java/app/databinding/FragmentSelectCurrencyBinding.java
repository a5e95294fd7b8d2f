/*
 * Binds the select-currency screen, a ConstraintLayout root with an app bar, a toolbar, a title, a
 * recycler and a progress bar, and applies window insets to the root once per invalidation. The
 * constructor gathers six views through mapBindings, passes five to the superclass and keeps the
 * root itself. invalidateAll raises bit 0x1 and requests a rebind, and executeBindings takes and
 * clears that bit before calling AppUtils.applyInsets. The static inflate builds the
 * fragment_select_currency layout with the default binding component.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrotec.R;

public class FragmentSelectCurrencyBinding extends RecyclerBinding {

    public static final SparseIntArray sViewsWithIds;

    // Maps each view id of the layout to its index in the bindings array.
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.fragmentSelectCurrencyTitle, 3);
        sViewsWithIds.put(R.id.fragmentSelectCurrencyRecycler, 4);
        sViewsWithIds.put(R.id.fragmentSelectCurrencyProgressBar, 5);
    }

    /**
     * Root of the layout, taken from bindings[0]; applyInsets acts on this view.
     */
    public final ConstraintLayout root;

    public long dirtyFlags = -1;

    public FragmentSelectCurrencyBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private FragmentSelectCurrencyBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (AppBarLayout) bindings[1], (ProgressBar) bindings[5],
                (RecyclerView) bindings[4], (TextView) bindings[3], (Toolbar) bindings[2]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);

        view.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and reset inside the lock and used outside it, so an invalidateAll
        // arriving during applyInsets sets the bit again and causes another pass instead of being
        // lost.
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Example: after construction the flags are 1, so the first pass applies insets; a second
        // executeBindings with no invalidateAll in between sees 0 and skips the call.
        if ((dirtyFlags & 0x1L) != 0) {
            AppUtils.applyInsets(root, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @androidx.annotation.NonNull
    public static FragmentSelectCurrencyBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The binding is created through DataBindingUtil's default component, and attachToRoot
        // decides whether the inflated view is added to root.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_select_currency, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
