/*
 * Abstract binding for a carousel item. A subclass passes the mapped views to the constructor,
 * which stores five of them as public final fields, and implements setCampaign to push a
 * CarouselCampaign into those views; the campaign field holds the value that is bound.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.data.network.data.marketing.CarouselCampaign;

public abstract class CarouselItemBinding extends ViewDataBinding {

    public CarouselItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView carouselImage,
                                  ConstraintLayout contentLayout, ConstraintLayout headerLayout, TextView titleText,
                                  TextView subtitleText, Space spacer) {
        // The library constructor has to run before the view fields are assigned, and the local
        // field count tells it how many observed fields a subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);

        // init the views
        this.bannerCloseButton = carouselImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.spacer = spacer;
    }

    // setter of the bound campaign
    public abstract void setCampaign(CarouselCampaign tender);

    // the views
    public static final int defaultIndex = 0;
    public final TextView subtitleText;
    public final TextView titleText;
    public final ConstraintLayout contentLayout;
    public final ImageView bannerCloseButton;
    public final Space spacer;
    // bound variable
    public CarouselCampaign campaign;
}
