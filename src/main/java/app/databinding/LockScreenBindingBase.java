/*
 * An abstract holder for the lock screen's seven views and its view model. A subclass passes the
 * views in the parameter order and supplies setViewModel. getViewModel returns whatever mViewModel
 * holds.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.ui.lock.LockScreenViewModel;

/**
 * Holds the lock screen's views and its view model. LockScreenBinding fills it from the
 * activity_lock layout.
 */
public abstract class LockScreenBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView description;
    @NonNull
    public final ConstraintLayout lockScreenContent;
    @NonNull
    public final Button fallbackButton;
    @NonNull
    public final AppCompatButton unlockButton;
    @NonNull
    public final TextView lockedTextView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView voyagerLogoImageView;

    /**
     * Null until a view model is stored. It is protected so the subclass's setViewModel can write
     * it.
     */
    @Nullable
    protected LockScreenViewModel mViewModel;

    /**
     * Arguments are positional: each view goes to the field of the same name. The two TextView
     * arguments, description and lockedTextView, are told apart only by their place, so a swap
     * would still compile.
     */
    public LockScreenBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView description
        , ConstraintLayout lockScreenContent
        , Button fallbackButton
        , AppCompatButton unlockButton
        , TextView lockedTextView
        , ProgressBar progressBar
        , ImageView voyagerLogoImageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.lockScreenContent = lockScreenContent;
        this.fallbackButton = fallbackButton;
        this.unlockButton = unlockButton;
        this.lockedTextView = lockedTextView;
        this.progressBar = progressBar;
        this.voyagerLogoImageView = voyagerLogoImageView;
    }

    public abstract void setViewModel(@Nullable LockScreenViewModel viewModel);

    @Nullable
    public LockScreenViewModel getViewModel() {
        return mViewModel;
    }
}
