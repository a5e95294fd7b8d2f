/*
 * Holds the views of the maintenance layout together with the view model that feeds them. A
 * subclass passes nine views by position and keeps six, while the guideline and image view are
 * accepted but not stored. The view model field is written through the abstract setViewModel().
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.dialogs.UpgradeViewModel;

public abstract class MaintenanceModeBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView messageText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ConstraintLayout buttonLayout;

    @NonNull
    public final Button updateButton;

    /**
     * This class never assigns it, so it stays null until setViewModel() is called. It is public
     * and not final.
     */
    public UpgradeViewModel viewModel;

    /**
     * The first TextView becomes messageText, textView2 titleText and textView3 subtitleText. The
     * first ConstraintLayout becomes contentLayout and constraintLayout2 becomes buttonLayout.
     */
    public MaintenanceModeBaseBinding(Object obj, View view, int localFieldCount, TextView textView, ConstraintLayout constraintLayout, Guideline guideline, TextView textView2, ImageView imageView, TextView textView3, ConstraintLayout constraintLayout2, Button button) {
        super(obj, view, localFieldCount);

        this.messageText = textView;
        this.contentLayout = constraintLayout;
        this.titleText = textView2;
        this.subtitleText = textView3;
        this.buttonLayout = constraintLayout2;
        this.updateButton = button;
    }

    /**
     * MaintenanceModeBinding implements this by storing the model, raising a dirty bit and
     * requesting a rebind.
     */
    public abstract void setViewModel(@Nullable UpgradeViewModel upgradeViewModel);
}
