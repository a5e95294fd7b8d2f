/*
 * Feeds a pager with marketing campaign banners. The constructor sorts the campaign list once and
 * hands it to ListPagerAdapter. instantiateItem then builds one banner per page: it inflates the
 * layout, binds a campaign, wires throttled close and content clicks, and paints a gradient
 * background. Page positions wrap around the item list with a modulo, so a position past the end
 * reuses earlier campaigns. Gradient drawables are loaded lazily and cached per campaign in
 * drawableCache, which lives as long as the adapter. Each page's root view is added to the
 * container on creation, removed in destroyItem, and used as the page key.
 */
package com.ralrotec.ui.dashboard.ui.carousel;

import java.util.Arrays;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.R;
import com.ralrotec.data.network.data.marketing.CarouselCampaign;
import com.ralrotec.data.network.data.marketing.MarketingCarouselData;
import com.ralrotec.utils.ClickExtensions;

import app.databinding.CarouselItemBinding;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import marketing.CarouselOrderComparator;

import paging.ListPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class MarketingCarouselAdapter extends ListPagerAdapter<CarouselCampaign> {

    /**
     * Invoked from instantiateItem only when the freshly inflated binding already reports a
     * campaign, and then with that campaign, not the one about to be bound.
     */
    public final kotlin.jvm.functions.Function1<CarouselCampaign, kotlin.Unit> onCampaignBound;
    /**
     * Maps each campaign to the drawable set as its banner background, so a campaign shown again
     * gets the same Drawable object back instead of a new load; nothing here ever removes an
     * entry.
     */
    public final HashMap<CarouselCampaign, Drawable> drawableCache;
    public final kotlin.jvm.functions.Function1<CarouselCampaign, kotlin.Unit> onCloseClick;
    /**
     * Background choices picked by a campaign's order index modulo this list's size of 4, in the
     * order gradient_02, gradient_01, gradient_03, gradient_04.
     */
    public final List<Integer> gradientResIds;

    public MarketingCarouselAdapter(MarketingCarouselData data, kotlin.jvm.functions.Function1<? super CarouselCampaign, kotlin.Unit> onCloseClick, kotlin.jvm.functions.Function1<? super CarouselCampaign, kotlin.Unit> onCampaignBound) {
        // A null campaign list becomes an empty list, and the base adapter holds the new sorted
        // list that sortedWith returns, not the list from data.
        super(CollectionsKt.sortedWith(data.getCampaigns() == null ? EmptyList.INSTANCE : data.getCampaigns(), new CarouselOrderComparator<>()));
        this.onCloseClick = (kotlin.jvm.functions.Function1<CarouselCampaign, kotlin.Unit>) onCloseClick;
        this.onCampaignBound = (kotlin.jvm.functions.Function1<CarouselCampaign, kotlin.Unit>) onCampaignBound;
        this.drawableCache = new HashMap<>();
        this.gradientResIds = Arrays.asList(new Integer[]{Integer.valueOf(R.drawable.gradient_02), Integer.valueOf(R.drawable.gradient_01), Integer.valueOf(R.drawable.gradient_03), Integer.valueOf(R.drawable.gradient_04)});
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup parent, int i) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        int bindingStatic = CarouselItemBinding.defaultIndex;
        CarouselItemBinding inflate = (CarouselItemBinding) androidx.databinding.DataBindingUtil.inflate(from, R.layout.marketing_carousel_banner_view, parent, false);
        parent.addView(inflate.getRoot());
        // Positions wrap: with 3 items, position 7 gives 7 % 3 = 1, the second campaign. An empty
        // item list makes the modulo throw ArithmeticException, so this needs at least one item.
        CarouselCampaign bannerData = (CarouselCampaign) getItems().get(i % getItems().size());
        Context context = parent.getContext();
        // The spacer is shown only when there are two or more campaigns; with zero or one it is
        // GONE.
        inflate.spacer.setVisibility(getItems().size() <= 1 ? View.GONE : View.VISIBLE);
        ImageView bannerCloseButton = inflate.bannerCloseButton;
        ClickExtensions.setThrottledClick(bannerCloseButton, support.ThrottledClickListener.DEFAULT_INTERVAL, new CampaignCloseClickListener(this, bannerData));
        ConstraintLayout contentLayout = inflate.contentLayout;
        ClickExtensions.setThrottledClick(contentLayout, support.ThrottledClickListener.DEFAULT_INTERVAL, new CampaignClickListener(this, bannerData));
        CarouselCampaign carouselCampaign = inflate.campaign;
        // Reads the binding's campaign before setCampaign replaces it, so the callback sees the
        // earlier value and is skipped when there was none.
        if (carouselCampaign != null) {
            this.onCampaignBound.invoke(carouselCampaign);
        }
        inflate.setCampaign(bannerData);
        ConstraintLayout constraintLayout = inflate.contentLayout;
        // An order index of 5 gives 5 % 4 = 1, so gradient_01 is used. A negative order index
        // leaves a negative remainder that get rejects, so order indexes must be zero or more.
        int intValue = this.gradientResIds.get(bannerData.getOrderIndex() % this.gradientResIds.size()).intValue();
        Drawable drawable = this.drawableCache.get(bannerData);
        // On the first sight of a campaign the drawable is loaded and cached; checkNotNull throws
        // before caching if the resource yields null.
        if (drawable == null) {
            drawable = androidx.core.content.ContextCompat.getDrawable(context, intValue);
            Intrinsics.checkNotNull(drawable);
            this.drawableCache.put(bannerData, drawable);
        }
        constraintLayout.setBackground(drawable);
        // Flushes pending data binding so the campaign's values reach the views before the page is
        // returned.
        inflate.executePendingBindings();
        View root = inflate.getRoot();
        return root;
    }
}
