/*
 * Binds a carousel campaign's title and subtitle into a banner item. Callers pass the campaign
 * through setCampaign(), or through setVariable() with id 1. That stores it, raises a dirty bit
 * and asks for a rebind. The next executeBindings() takes and clears the bits under the lock,
 * reads the two strings and writes them to the title and subtitle text views. The constructor
 * locates the views, registers this binding on the root and calls invalidateAll(), so a first pass
 * runs even before any campaign is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralrotec.R;
import com.ralrotec.data.network.data.marketing.CarouselCampaign;


public class CarouselBannerBinding extends CarouselItemBinding
{

    /**
     * These ids fill slots 3, 4 and 5. Slots 0, 1 and 2 are not in the map but are still read by
     * the private constructor, so the array needs six entries.
     */
    @Nullable
    public static final SparseIntArray bannerViewIds = new SparseIntArray();
    static
    {
        bannerViewIds.put(R.id.bannerContentContainer, 3);
        bannerViewIds.put(R.id.viewPagerIndicatorPlaceHolder, 4);
        bannerViewIds.put(R.id.bannerCloseButton, 5);
    }

    /**
     * Bit 1 means a new campaign and bit 2 means a full rebind. All bits start set, until the
     * constructor's call to invalidateAll() replaces the value with 2.
     */
    public long mDirtyFlags = -1L;

    @Override
    public void executeBindings()
    {
        long flags;
        synchronized (this)
        {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        CarouselCampaign campaign = null;
        String title = null;
        String subTitle = null;
        // The mask 3 covers bit 1 from setCampaign() and bit 2 from invalidateAll(). For example,
        // flags 1 gives 1 & 3 = 1, so the campaign is read, while flags 0 skips all work.
        if ((flags & (3L)) != 0)
        {
            campaign = this.campaign;
            // With no campaign, both strings stay null and the two text views are set to null.
            if (campaign != null)
            {
                title = campaign.getTitle();
                subTitle = campaign.getSubTitle();
            }
        }
        // Uses the same mask as the read above, so the text views are written exactly when the
        // campaign was read.
        if ((flags & (3L)) != 0)
        {
            TextViewBindingAdapter.setText(subtitleText, subTitle);
            TextViewBindingAdapter.setText(titleText, title);
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flags to exactly 2, which drops a pending bit 1. The mask of 3 in executeBindings() still covers
     * it.
     */
    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int bindingIndex, Object variable, int fieldId)
    {
        return false;
    }

    public CarouselBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Six slots: the three ids in bannerViewIds plus slots 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, bannerViewIds));
    }

    private CarouselBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0, (ImageView) bindings[5], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[3], (TextView) bindings[2], (TextView) bindings[1], (Space) bindings[4]);
        contentLayout.setTag(null);
        subtitleText.setTag(null);
        titleText.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
/**
 * Stores the campaign before raising bit 1, so the pass that requestRebind() schedules reads the
 * new value. notifyPropertyChanged(1) uses the same id that setVariable() accepts.
 */
@Override
public void setCampaign(@Nullable CarouselCampaign campaign) {
    this.campaign = campaign;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
}

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares one variable, the campaign, whose id is 1.
        if (variableId == 1) {
            // The cast throws ClassCastException if the value is not a CarouselCampaign. Null
            // passes through and sets both texts to null on the next pass.
            setCampaign((CarouselCampaign) variable);
            return true;
        }
        // Any other id is reported as not handled.
        return false;
    }
}
