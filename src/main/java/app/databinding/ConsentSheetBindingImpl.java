/*
 * Binds a consent-sheet layout to ContentListBinding. mapBindings gathers fifteen views, which are
 * cast into the base class, and the constructor schedules the first rebind. executeBindings does
 * one thing, once per invalidateAll: it applies insets to the footer layout and to the scroll
 * view, each with a different flag pattern.
 */
package app.databinding;

import android.view.View;

import com.ralrotec.R;

public class ConsentSheetBindingImpl extends ContentListBinding {

    /**
     * Slots 0 and 1 have no entry; mapBindings fills them from the root and the layout's binding
     * tags. The icon entry takes its id from a different R class than the other entries.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.verticalGuidelineRootStart, 2);
        sViewsWithIds.put(R.id.verticalGuidelineRootEnd, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.content_container, 5);
        sViewsWithIds.put(com.appsflyer.R.id.icon, 6);
        sViewsWithIds.put(R.id.main_text, 7);
        sViewsWithIds.put(R.id.secondary_text, 8);
        sViewsWithIds.put(R.id.recyclerview, 9);
        sViewsWithIds.put(R.id.fading_edge, 10);
        sViewsWithIds.put(R.id.bottom_button_container, 11);
        sViewsWithIds.put(R.id.accept_all_info, 12);
        sViewsWithIds.put(R.id.accept_all, 13);
        sViewsWithIds.put(R.id.progress_bar, 14);
    }

    public ConsentSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 slots cover indexes 0 through 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private ConsentSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is fixed by ContentListBinding's constructor. Each index must agree
        // with the slot assigned in sViewsWithIds, or the cast fails or binds the wrong view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            );
        // Clears the plain tags these two views carried when mapBindings ran.
        this.footerLayout.setTag(null);
        this.scrollView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the flags to 0x1, replacing the all-ones initializer that ran after the super call,
        // and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means a rebind was requested but executeBindings has not yet
            // consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and resets it under one lock, so bits set concurrently are not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // For the footer, the third and fifth of seventeen positional flags are true; for the
            // scroll view on the next line, only the fifth.
            app.ui.AppUtils.applyInsets(this.footerLayout, false, false, true, false, true, false, false, false, false, false, false, false, false, false, false, false, false);
            app.ui.AppUtils.applyInsets(this.scrollView, false, false, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
