/*
 * Binding for the currency transfer screen. It finds thirteen views by id and hands them to the
 * base class in the order that constructor takes. It binds no variables, and its only work is
 * applying insets to the container layout on a full rebind. invalidateAll() sets bit 1 and
 * schedules a pass, executeBindings() takes and clears the flags under the lock and acts on bit 1,
 * and hasPendingBindings() reports whether any bit is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralrotec.R;
import com.ralrotec.ui.custom.SlideButton;
import com.ralrotec.ui.custom.VoyagerTabLayout;

import app.ui.AppUtils;

public class CurrencyTransferBinding extends SlideWithdrawBinding
{

    /**
     * These ids fill slots 1 to 12. Slot 0 is not listed and is read as the container layout,
     * giving the 13 slots the public constructor requests.
     */
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    static
    {
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.toolbar_title, 2);
        viewIds.put(R.id.tab_bar_divider, 3);
        viewIds.put(R.id.tabsLayout, 4);
        viewIds.put(R.id.viewPager, 5);
        viewIds.put(R.id.progress_bar, 6);
        viewIds.put(R.id.fragmentCurrencyTransfersNotSupportedText, 7);
        viewIds.put(R.id.fragmentCurrencySetupLorlaTiaBtn, 8);
        viewIds.put(R.id.slideContainer, 9);
        viewIds.put(R.id.arrowBackground, 10);
        viewIds.put(R.id.slideButton, 11);
        viewIds.put(R.id.buttonTitleTextView, 12);
    }

    /**
     * Only bit 1 is used. All bits start set, until invalidateAll() in the constructor replaces the value with
     * 1.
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
     * Only invalidateAll() raises bit 1, so the layout flags are applied once per full rebind and on no other
     * pass.
     */
    @Override
    public void executeBindings()
    {
        long flags = 0L;
        synchronized (this)
        {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((flags & 0x1L) != 0)
        {
            // Hands the container layout to AppUtils.applyInsets() with seventeen flags, of which
            // only the third and fifth are true.
            AppUtils.applyInsets(this.containerLayout, false, false, true, false, true, false, false, false, false, false, false, false, false, false, false, false, false);
        }
    }

    public CurrencyTransferBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 13 is the twelve ids in viewIds plus slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIds));
    }

    private CurrencyTransferBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Each slot is cast to the type the base constructor expects at that position. A view
        // whose class does not match fails here with ClassCastException.
        super(bindingComponent, root, 0, (TextView) bindings[10], (TextView) bindings[12], (ConstraintLayout) bindings[0], (TextView) bindings[8], (TextView) bindings[7], (ProgressBar) bindings[6], (SlideButton) bindings[11], (FrameLayout) bindings[9], (View) bindings[3], (VoyagerTabLayout) bindings[4], (Toolbar) bindings[1], (TextView) bindings[2], (ViewPager) bindings[5]);
        // Resets the container's view tag to null once the view is held in a field.
        this.containerLayout.setTag(null);

        // Stores this binding on the root under R.id.dataBinding, so it can be recovered from the
        // root view alone.
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty only after all fields are assigned, so the first pass in executeBindings()
        // finds the views set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
