/*
 * Wires the level-up congratulations layout to its view model. Each button gets an
 * IndexedClickListener that calls onIndexedClick with index 1 or 2, which then calls doneClicked
 * or learnMoreClicked on the current model. Two dirty bits are kept: 0x2, set by invalidateAll,
 * attaches the listeners and applies insets to the secondary button; 0x1, set by setViewModel,
 * marks a model change. Because the handlers read viewModel at click time, a new model takes
 * effect without reattaching listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrotec.R;
import com.ralrotec.ui.loyalty.levelup.LevelUpCongratsViewModel;
import app.ui.AppUtils;
import app.ui.listener.IndexedClickListener;

public class LevelUpCongratsBindingImpl extends LevelUpCongratsBinding implements IndexedClickListener.IndexedClickHandler  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 6 are found by ID. Slots 0 to 2, the root and the two buttons, come from binding
     * tags, which the constructor then clears.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(R.id.animation_view, 3);
        viewIndexes.put(R.id.animationIconPlaceholder, 4);
        viewIndexes.put(R.id.unlockedTierMessage, 5);
        viewIndexes.put(R.id.levelUpContent, 6);
    }
    /**
     * Built once in the constructor with index 1; executeBindings attaches it to the primary
     * button, and the secondary listener below uses index 2.
     */
    public final View.OnClickListener primaryClickListener;
    public final View.OnClickListener secondaryClickListener;

    /**
     * All bits are set at first; the constructor's invalidateAll replaces this with 0x2.
     */
    public long mDirtyFlags = -1L;

    public LevelUpCongratsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, viewIndexes));
    }
    private LevelUpCongratsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order: slot 4, the placeholder, comes first
        // and slot 3, the animation, second.
        super(bindingComponent, root, 0, (View) bindings[4] ,(LottieAnimationView) bindings[3] ,(AppCompatButton) bindings[1] ,(AppCompatButton) bindings[2] ,(Group) bindings[6] ,(TextView) bindings[5] );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);

        // Both listeners must exist before invalidateAll, because the pass it schedules attaches
        // them. Indices 1 and 2 are the case labels in onIndexedClick.
        primaryClickListener = new IndexedClickListener( this, (int) 1 );
        secondaryClickListener = new IndexedClickListener( this, (int) 2 );
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x2 drives work in executeBindings; setViewModel sets bit 0x1.
            this.mDirtyFlags = 2;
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
    public void setViewModel(@Nullable LevelUpCongratsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with id 2 before the rebind is requested.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // After setViewModel alone the flags are 0x1, and 0x1 & 0x2 is 0, so this block is skipped
        // and the listeners already attached stay in place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.primaryButton.setOnClickListener(primaryClickListener);
            this.secondaryButton.setOnClickListener(secondaryClickListener);
            AppUtils.applyInsets(secondaryButton,false, false, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false);
        }
    }

    // sourceId 1 is the primary button, 2 the secondary button
    @Override
    public final void onIndexedClick(int sourceId , android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // The field is read into a local, so a setViewModel running at the same time
                // cannot swap the model between the null check and the call.
                LevelUpCongratsViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.doneClicked();
                }
                break;
            }
            case 2: {
                LevelUpCongratsViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.learnMoreClicked();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
