/*
 * Connects the authenticator set-up layout's views to PromptBindingBase. mapBindings walks the
 * inflated tree once: the root goes into slot 0, and each view whose id is in sViewsWithIds goes
 * into that id's slot. The constructor then hands the slots to the base class in its parameter
 * order. The dirty-flag methods run the data-binding library's rebind cycle with one flag, because
 * setVariable and onFieldChange accept nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.R;

/**
 * Binding for the authenticator set-up screen (QR code, secret key and the buttons around them).
 * Nothing is bound; a pass only clears the flag.
 */
public class FragmentSetUpAuthenticatorBindingImpl extends PromptBindingBase {

    /**
     * Maps each view id to its slot in the bindings array. Slots 1 to 13 are used and slot 0 is
     * left for the root. For example, R.id.fragmentSetUpAuthenticatorSecretKey goes to slot 11,
     * which the constructor casts to TextView for the secret-key argument.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.fragmentSetUpAuthenticatorDescription, 2);
        sViewsWithIds.put(R.id.fragmentSetUpAuthenticatorSetUpHelp, 3);
        sViewsWithIds.put(R.id.fragmentSetUpAuthenticatorSetUpInAuthenticator, 4);
        sViewsWithIds.put(R.id.fragmentSetUpAuthenticatorQrCodeBackground, 5);
        sViewsWithIds.put(R.id.fragmentSetUpAuthenticatorQrCodeBorder, 6);
        sViewsWithIds.put(R.id.fragmentSetUpAuthenticatorQrCodeImage, 7);
        sViewsWithIds.put(R.id.fragmentSetUpAuthenticatorQrCodeGroup, 8);
        sViewsWithIds.put(R.id.fragmentSetUpAuthenticatorScanQrCodeBtnImage, 9);
        sViewsWithIds.put(R.id.fragmentSetUpAuthenticatorScanQrCodeBtnText, 10);
        sViewsWithIds.put(R.id.fragmentSetUpAuthenticatorSecretKey, 11);
        sViewsWithIds.put(R.id.fragmentSetUpAuthenticatorCopySecretBtn, 12);
        sViewsWithIds.put(R.id.fragmentSetUpAuthenticatorContinueBtn, 13);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll sets it to 1 and executeBindings
     * clears it, so hasPendingBindings is true from construction until the first pass.
     */
    public long mDirtyFlags = -1L;

    public FragmentSetUpAuthenticatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size: slot 0 plus the 13 mapped slots. Any slot added to sViewsWithIds
        // must stay below it, or it falls outside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private FragmentSetUpAuthenticatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow PromptBindingBase's order: the ids in alphabetical order.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[13]
            , (ImageView) bindings[12]
            , (TextView) bindings[2]
            , (View) bindings[5]
            , (View) bindings[6]
            , (Group) bindings[8]
            , (ImageView) bindings[7]
            , (ImageView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (AppCompatButton) bindings[3]
            , (AppCompatButton) bindings[4]
            , (Toolbar) bindings[1]
        );
        ((View) bindings[0]).setTag(null);
        // Stores this binding under R.id.dataBinding on the root so the library can find it again
        // from the view. It is set before invalidateAll, so it is already there when the first
        // rebind is requested.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set under the lock before requestRebind, so a pass started by that
            // request already sees pending work.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so a caller that tries to set a variable learns that this
        // binding has none to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
