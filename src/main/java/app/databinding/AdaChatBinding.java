/*
 * Concrete binding for the help chat layout. The public constructor resolves the layout's views by
 * id into a six-slot array. The private constructor casts each slot into the superclass fields,
 * clears the root's tag and registers itself on the root. The layout has no variables or
 * expressions, so executeBindings only clears the dirty flags that invalidateAll sets, and the
 * constructor's call to invalidateAll schedules that single pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrotec.R;

import support.ada.embed.widget.AdaEmbedView;

public class AdaChatBinding extends app.databinding.AdaChatBaseBinding {

    public static final SparseIntArray viewIds; // View id -> index in the bindings array
    static {
        // Slot 0 is absent from the map because mapBindings puts the root view there itself, so
        // the ids are numbered from 1.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.appbar, 1);
        viewIds.put(R.id.toolbar, 2);
        viewIds.put(R.id.helpChatTitle, 3);
        viewIds.put(R.id.close_chat_button, 4);
        viewIds.put(R.id.ada_chat_frame, 5);
    }

    /**
     * Starts at -1 with every bit set, so hasPendingBindings reports true until the first pass
     * runs. invalidateAll narrows it to 0x1 and executeBindings resets it to 0.
     */
    public long dirtyFlags = -1L;

    /**
     * The array size of 6 covers slot 0 for the root plus the five mapped ids. An id the layout
     * lacks leaves its slot null.
     */
    public AdaChatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The views have to be mapped before the superclass constructor runs
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null,
                viewIds
        ));
    }

    private AdaChatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked example: R.id.close_chat_button maps to 4, so bindings[4] is cast to ImageView
        // and becomes closeChatButton, and slot 5 becomes adaChatFrame.
        super(bindingComponent, root, 0, (AdaEmbedView) bindings[5], (AppBarLayout) bindings[1],
                (ImageView) bindings[4], (TextView) bindings[3], (Toolbar) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view so that DataBindingUtil.getBinding(root) can
        // find it later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // No expressions exist, so a pass only resets the flags that invalidateAll raised.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Returns if DataBinding has pending bindings left to bind.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        // The bit is set under the same lock that executeBindings and hasPendingBindings use.
        // requestRebind is called after the lock is released and schedules a later
        // executeBindings.
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    /**
     * The binding passes a local field count of 0 and observes nothing, so no field change ever
     * triggers a rebind.
     */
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
