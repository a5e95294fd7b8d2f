/*
 * Concrete binding for a layout with several top-level views, built from an array of roots rather
 * than a single root. mapBindings fills ten slots across all the roots. The constructor casts the
 * slots into the base fields, clears the tags of eight views, tags every root with this binding
 * and calls invalidateAll. With no expressions to evaluate, executeBindings only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrotec.R;
import com.ralrotec.ui.custom.SmoothNestedScrollView;

public class LottieInfoBinding extends LottieInfoBaseBinding {
    /**
     * Only slots 8 and 9 are found by id, and they become titleText and bodyText. Slots 0 to 7 are
     * the views whose tags the constructor clears.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.description, 8);
        VIEW_IDS.put(R.id.learnMoreLink, 9);
    }

    public long dirtyFlags = -1L;

    public LottieInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 10, null, VIEW_IDS));
    }

    private LottieInfoBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The first root is passed as the base's single root view.
        super(bindingComponent, roots[0], 0
                , (SmoothNestedScrollView) bindings[7]
                , (TextView) bindings[8]
                , (Guideline) bindings[1]
                , (Guideline) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[9]
                , (Guideline) bindings[0]
                , (Barrier) bindings[5]
                , (ImageView) bindings[2]
                , (LottieAnimationView) bindings[3]
        );
        this.scrollView.setTag(null);
        this.topGuideline.setTag(null);
        this.bottomGuideline.setTag(null);
        this.subtitleText.setTag(null);
        this.guideline.setTag(null);
        this.barrier.setTag(null);
        this.imageView.setTag(null);
        this.animationView.setTag(null);
        // Tags every root, not only roots[0], so a lookup through any top-level view finds this
        // binding.
        setRootTag(roots);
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags ends the pass. After this, hasPendingBindings returns false until
            // invalidateAll sets 0x1 again.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
