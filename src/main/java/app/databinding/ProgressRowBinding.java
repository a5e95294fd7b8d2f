package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a progress row. The image button is not kept. The view parameter is stored as
 * divider, and the row container is stored as container.
 */
public abstract class ProgressRowBinding extends ViewDataBinding {

    public final TextView amountText;

    public final TextView subtitleText;

    public final TextView titleText;

    public final View divider;

    public final ProgressBar progressBar;

    public final ConstraintLayout container;


    public ProgressRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView amountText
        , ImageView imageButton
        , TextView subtitleText
        , TextView titleText
        , View view
        , ProgressBar progressBar
        , ConstraintLayout progressBarRowContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = amountText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.divider = view;
        this.progressBar = progressBar;
        this.container = progressBarRowContainer;
    }

    public static final int defaultId = 0;
}
