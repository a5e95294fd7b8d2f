/*
 * Binds a carousel page layout to a DebitCarouselItem by writing the item's title and description
 * resource ids into two text views. The constructor maps the view tree into a seven-slot array,
 * hands the slots to the base class and schedules a first pass. setViewModel and invalidateAll
 * each set a bit in dirtyFlags under the object lock and call requestRebind. executeBindings later
 * takes and clears those bits in one locked step, and writes both texts when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrotec.R;
import com.ralrotec.ui.dashboard.ui.VoyagerScrollingPagerIndicator;

import carousel.DebitCarouselItem;

public class CarouselBinding extends ScrollingIndicatorBaseBinding {
    /**
     * Maps view ids to slots 3 to 6 of the array that mapBindings fills. Slots 0 to 2 are not in
     * this table; the constructor casts them as the root ConstraintLayout and two TextViews.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.carouselItemLottieAnimationView, 3);
        VIEW_IDS.put(R.id.halfWayGuideline, 4);
        VIEW_IDS.put(R.id.indicator, 5);
        VIEW_IDS.put(R.id.bottomContentContainer, 6);
    }

    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidation. The starting value -1 has
     * every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    public long dirtyFlags = -1L;

    public CarouselBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }

    private CarouselBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[6]
                , (LottieAnimationView) bindings[3]
                , (TextView) bindings[2]
                , (Guideline) bindings[4]
                , (TextView) bindings[1]
                , (VoyagerScrollingPagerIndicator) bindings[5]
                , (ConstraintLayout) bindings[0]
        );
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing. A dropped 0x1 bit makes no difference, because
                // executeBindings treats both bits the same way through its 0x3 mask.
                dirtyFlags = 0x2L;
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
    public void setViewModel(@Nullable DebitCarouselItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: once a pass has cleared the flags, this sets 0x1. The next executeBindings
            // then finds (0x1 & 0x3) != 0 and rewrites both texts.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed in one locked step. A setViewModel that runs during
            // this pass therefore sets a fresh bit and gets its own rebind instead of being wiped
            // here.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DebitCarouselItem viewModel = this.mViewModel;

        int ViewModelTitle = 0;
        int ViewModelDescription = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    ViewModelTitle = viewModel.title;
                    ViewModelDescription = viewModel.description;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // both values are string resource ids
            this.titleText.setText(ViewModelTitle);
            this.subtitleText.setText(ViewModelDescription);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
