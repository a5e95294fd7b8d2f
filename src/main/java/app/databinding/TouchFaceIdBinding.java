/*
 * Concrete binding for the profile security layout. The public constructor fills an eight-slot
 * array: the root in slot 0, the toolbar in slot 1 through its binding tag, and six views by id.
 * The private constructor casts them into SecurityBaseBinding, clears the tags on the root and
 * toolbar and registers the binding on the root. Its only binding work is one AppUtils.applyInsets
 * call on the toolbar, run on the pass after invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotec.R;

import app.ui.AppUtils;

public class TouchFaceIdBinding extends SecurityBaseBinding {

    public static final SparseIntArray viewIds; // View id -> index in the bindings array
    static {
        // Slot 1 is missing from this map, so mapBindings fills it from the view's binding tag;
        // that view is cast to Toolbar below.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.enable_touch_face_id_container, 2);
        viewIds.put(R.id.textView, 3);
        viewIds.put(R.id.fragmentProfileSecurityTouchOrFaceQuestion, 4);
        viewIds.put(R.id.fragmentProfileSecurityTouchOrFaceSwitch, 5);
        viewIds.put(R.id.fragmentProfileSecurityVerificationsTypesRecycler, 6);
        viewIds.put(R.id.fragmentProfileSecurityProgressBar, 7);
    }

    /**
     * Starts with every bit set so the binding reads as pending until the first pass. The
     * constructor narrows it to 0x1.
     */
    public long dirtyFlags = -1L;

    public TouchFaceIdBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The views have to be mapped before the superclass constructor runs
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null,
                viewIds
        ));
    }

    private TouchFaceIdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked example: R.id.fragmentProfileSecurityTouchOrFaceSwitch maps to 5, so bindings[5]
        // is cast to SwitchCompat and becomes touchOrFaceSwitch. Slot 1, found by tag, becomes the
        // toolbar field.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[2], (ProgressBar) bindings[7],
                (ImageView) bindings[4], (SwitchCompat) bindings[5], (RecyclerView) bindings[6],
                (TextView) bindings[3], (Toolbar) bindings[1]);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // The toolbar carried a binding tag because it is the view the insets binding targets.
        // That tag is cleared now that it has been mapped.
        this.toolbar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets 0x1 and schedules the pass that applies insets to the toolbar.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and reset under the lock, and the view is touched outside it.
            // An invalidateAll that arrives meanwhile sets its bit for the next pass instead of
            // being cleared.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Bit set by invalidateAll()
        if ((dirtyFlags & 0x1L) != 0) {
            // Worked example: a copy of 0x1 passes the mask and insets are applied to the toolbar;
            // a copy of 0 skips the call. Only the third flag is true; what each flag means
            // belongs to AppUtils.applyInsets.
            AppUtils.applyInsets(
                this.toolbar,
                false,
                    false,
                true,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                false,
                    false,
                    false
            );
        }
    }

    /**
     * Returns if DataBinding has pending bindings left to bind.
     */
    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value, including the initial -1, means a pass is still owed.
        synchronized (this) {
            if (this.dirtyFlags != 0) return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        // The bit is set under the lock, and requestRebind is called after the lock is released.
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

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
