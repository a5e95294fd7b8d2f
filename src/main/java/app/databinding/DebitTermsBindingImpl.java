/*
 * Binds a debit terms screen, with its web view, checkbox, continue button, loading spinner and
 * header, to the typed fields of its superclass, then applies window insets to its top container
 * on the binding pass. The constructor maps twelve slots from the root view and passes them in the
 * superclass's parameter order. It clears the tags of the two ConstraintLayouts it handles, tags
 * the root with this binding and sets the single dirty bit that executeBindings consumes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.ralrotec.R;
import app.ui.AppUtils;

public class DebitTermsBindingImpl extends WebPageBinding {

    /**
     * Slots 2 to 11 come from these ids; slot 0 is the root, and slot 1, which becomes the top
     * container, has no entry here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.titleTextView, 4);
        sViewsWithIds.put(R.id.debit_terms_container, 5);
        sViewsWithIds.put(R.id.debit_terms_webview, 6);
        sViewsWithIds.put(R.id.termsCheckBox, 7);
        sViewsWithIds.put(R.id.termsTextView, 8);
        sViewsWithIds.put(R.id.termsContinueButton, 9);
        sViewsWithIds.put(R.id.groupTermsAndConditions, 10);
        sViewsWithIds.put(R.id.webViewLoadingSpinner, 11);
    }

    public DebitTermsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve slots: the root, the top container and the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private DebitTermsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.webkit.WebView) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (android.widget.CheckBox) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.ProgressBar) bindings[11]
            );
        // topContainer is the superclass field just set from slot 1, the same view executeBindings
        // later passes to applyInsets.
        this.topContainer.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only when bit 0 was set, normally once after construction or invalidateAll; only
        // the fifth boolean passed to applyInsets is true.
        if ((dirtyFlags & 0x1L) != 0) {
            AppUtils.applyInsets(this.topContainer, false, false, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false);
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
