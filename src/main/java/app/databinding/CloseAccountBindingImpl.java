/*
 * Binds a close-account layout to ToolbarListBinding. The public constructor has mapBindings
 * collect fifteen views into an array. The private constructor casts them into the base class,
 * clears their lookup tags, registers itself on the root and marks itself dirty. When bit 0 is
 * set, executeBindings scales the title text and applies insets to the content layout. No variable
 * or observable field sets a bit, so within this class only invalidateAll causes that setup to
 * run.
 */
package app.databinding;

import android.view.View;

import com.ralrotec.R;

public class CloseAccountBindingImpl extends ToolbarListBinding {

    /**
     * Maps each layout view id to its slot in the bindings array. Slots 0 to 2 have no entry:
     * mapBindings puts the root in slot 0 and fills slots 1 and 2 from the layout's binding tags.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close_account_warning, 3);
        sViewsWithIds.put(R.id.verticalGuidelineRootStart, 4);
        sViewsWithIds.put(R.id.verticalGuidelineRootEnd, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.close_account_container_sv, 7);
        sViewsWithIds.put(R.id.verticalGuidelineStart, 8);
        sViewsWithIds.put(R.id.verticalGuidelineEnd, 9);
        sViewsWithIds.put(R.id.close_account_checklist_rv, 10);
        sViewsWithIds.put(R.id.close_account_bottom_button_container_fading_edge, 11);
        sViewsWithIds.put(R.id.close_account_bottom_button_container, 12);
        sViewsWithIds.put(R.id.close_account_button, 13);
        sViewsWithIds.put(R.id.progress_bar, 14);
    }

    public CloseAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 is the array length, one past the highest slot (14) used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private CloseAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ToolbarListBinding's parameter order, not slot order, so each index
        // must match the slot given above. A wrong index either throws ClassCastException or
        // silently binds the wrong view.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (android.view.View) bindings[11]
                , (androidx.appcompat.widget.AppCompatButton) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (androidx.core.widget.NestedScrollView) bindings[7]
                , (android.view.View) bindings[3]
                , (android.widget.ProgressBar) bindings[14]
                , (androidx.appcompat.widget.Toolbar) bindings[6]
                , (androidx.constraintlayout.widget.Guideline) bindings[9]
                , (androidx.constraintlayout.widget.Guideline) bindings[5]
                , (androidx.constraintlayout.widget.Guideline) bindings[4]
                , (androidx.constraintlayout.widget.Guideline) bindings[8]
        );
        // These views were located by tag during mapping, so their plain tags are cleared
        // afterwards.
        this.listLayout.setTag(null);
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Field initializers run right after the super call, so mDirtyFlags is all ones at this
        // point. invalidateAll narrows it to 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a concurrent invalidateAll is
        // either consumed by this pass or left for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // applyTextScale and applyInsets run only after invalidateAll sets bit 0.
        if ((dirtyFlags & 0x1L) != 0) {
            app.ui.ApplicationModule.applyTextScale(this.titleText, 0.5D);
            // There are seventeen positional flags and only the third and fifth are true; keep
            // their order when editing.
            app.ui.AppUtils.applyInsets(this.contentLayout, false, false, true, false, true, false, false, false, false, false, false, false, false, false, false, false, false);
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
