/*
 * Abstract binding for the maintenance-mode screen. It exposes the content and root layouts and
 * the title and description text views, and holds a UserErrorViewModel as its bindable state. The
 * guideline and image views passed to the constructor get no field. Subclasses implement setState
 * to store that state.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.dialogs.UserErrorViewModel;

public abstract class MaintenanceModeBinding2 extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    @NonNull
    public final ConstraintLayout content;
    /**
     * MaintenanceModeBindingImpl reads this when it fills the title and description.
     */
    @Bindable
    public UserErrorViewModel state;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * View arguments are stored by position, so subclasses must pass them in this order.
     */
    public MaintenanceModeBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout content
        , Guideline guidelineCenterHorizontally
        , TextView descriptionText
        , ImageView maintenanceModeImage
        , TextView titleText
        , ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
    }

    public abstract void setState(@Nullable UserErrorViewModel state);

}
