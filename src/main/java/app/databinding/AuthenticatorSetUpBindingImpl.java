/*
 * Binds the authenticator set-up layout to AuthenticatorSetUpBinding. The constructor maps the
 * layout's views into fourteen slots, passes the named ones to the superclass, and keeps the root
 * ConstraintLayout and NestedScrollView itself. invalidateAll sets one dirty bit, 0x1, and asks
 * for a rebind. executeBindings later clears the flags under the lock and, when that bit was set,
 * applies window insets to the root and then to the scroll view. No variables or observable fields
 * are bound, so that bit is the only change tracked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.AppUtils;
import com.ralrotec.R;

public class AuthenticatorSetUpBindingImpl extends AuthenticatorSetUpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view ID its slot in the array from mapBindings. Slots 2 to 13 are found here;
     * slots 0 and 1 are not listed and are filled from the views' binding tags. Slot numbers must
     * match the casts in the private constructor.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(R.id.toolbar, 2);
        viewIndexes.put(R.id.fragmentAuthenticatorSetUpSuccessDescription, 3);
        viewIndexes.put(R.id.fragmentAuthenticatorSetUpSuccessShowCodesHelp, 4);
        viewIndexes.put(R.id.fragmentAuthenticatorSetUpSuccessDivider, 5);
        viewIndexes.put(R.id.fragmentAuthenticatorSetUpSuccessKeyTitleTextView, 6);
        viewIndexes.put(R.id.fragmentAuthenticatorSetUpSuccessSecretKeyTextView, 7);
        viewIndexes.put(R.id.fragmentAuthenticatorSetUpSuccessCodesTitleTextView, 8);
        viewIndexes.put(R.id.fragmentAuthenticatorSetUpSuccessCodesTextView, 9);
        viewIndexes.put(R.id.fragmentAuthenticatorSetUpSuccessCopyCodesBtn, 10);
        viewIndexes.put(R.id.fragmentAuthenticatorSetUpSuccessPrintCodesBtn, 11);
        viewIndexes.put(R.id.fragmentAuthenticatorSetUpSuccessTermsCheckBox, 12);
        viewIndexes.put(R.id.fragmentAuthenticatorSetUpSuccessContinueBtn, 13);
    }
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x1 before any
     * binding pass runs.
     */
    public long mDirtyFlags = -1L;

    public AuthenticatorSetUpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 14 is the slot count, one more than the highest index, 13, in viewIndexes.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, sIncludes, viewIndexes));
    }
    private AuthenticatorSetUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order: slot 9 comes first. The
        // 0 is the number of observed local fields.
        super(bindingComponent, root, 0, (TextView) bindings[9] ,(TextView) bindings[8] ,(AppCompatButton) bindings[13] ,(ImageView) bindings[10] ,(TextView) bindings[3] ,(View) bindings[5] ,(TextView) bindings[6] ,(ImageView) bindings[11] ,(TextView) bindings[7] ,(TextView) bindings[4] ,(CheckBox) bindings[12] ,(Toolbar) bindings[2] );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find this view, as is done for the
        // scroll view below.
        this.rootLayout.setTag(null);
        this.scrollView = (NestedScrollView) bindings[1];
        this.scrollView.setTag(null);

        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps a flag that is set during the pass below,
            // so it triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            AppUtils.applyInsets(rootLayout,false, false, true, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
            AppUtils.applyInsets(scrollView,false, false, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
