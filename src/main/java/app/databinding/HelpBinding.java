/*
 * Concrete binding for the help layout, whose root is a FrameLayout kept in rootLayout. The
 * constructor maps eight slots and casts slots 1 to 7 for the base constructor. It then clears the
 * root's tag, registers the binding on the root and calls invalidateAll. executeBindings takes and
 * clears dirtyFlags under the lock, and runs the applyInsets call on rootLayout while bit 0x1 is
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import app.ui.AppUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralrotec.R;

public class HelpBinding extends HelpBaseBinding {
    /**
     * Covers slots 1 to 7 of the eight-slot array. Slot 0 is the root, which is not looked up by
     * id.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.appbar, 1);
        VIEW_IDS.put(R.id.toolbar, 2);
        VIEW_IDS.put(R.id.fragmentHelpFAQ, 3);
        VIEW_IDS.put(R.id.fragmentHelpUserAgreement, 4);
        VIEW_IDS.put(R.id.fragmentHelpTermsOfUse, 5);
        VIEW_IDS.put(R.id.helpChatButton, 6);
        VIEW_IDS.put(R.id.versionTextView, 7);
    }

    public final FrameLayout rootLayout;

    /**
     * Bit 0x1 is the only one tested. The constructor's invalidateAll replaces the starting -1
     * with 0x1.
     */
    public long dirtyFlags = -1L;

    public HelpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
    }

    private HelpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (FloatingActionButton) bindings[6]
                , (Toolbar) bindings[2]
                , (TextView) bindings[7]
        );
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks bit 0x1 so the first pass runs the applyInsets call on the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Zeroing here, inside the same lock that invalidateAll takes, keeps an invalidation
            // made during the pass from being lost.
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                // Of the 17 boolean arguments, only the fifth is true. The dashboard and SSN
                // registration bindings set the third as well.
                AppUtils.applyInsets(this.rootLayout, false, false, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
