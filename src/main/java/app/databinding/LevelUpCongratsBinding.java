/*
 * Abstract binding for the level-up congratulations screen. It exposes the animation, its
 * placeholder, both buttons, the content group and the unlocked-tier message as public fields, and
 * holds a LevelUpCongratsViewModel. Subclasses implement setViewModel to store the model the
 * screen uses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrotec.ui.loyalty.levelup.LevelUpCongratsViewModel;

public abstract class LevelUpCongratsBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    @NonNull
    public final android.view.View animationIconPlaceholder;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final AppCompatButton primaryButton;
    @NonNull
    public final AppCompatButton secondaryButton;
    @NonNull
    public final Group levelUpContent;
    @NonNull
    public final TextView unlockedTierMessage;
    /**
     * LevelUpCongratsBindingImpl reads this field when a click happens and ignores clicks while it
     * is null.
     */
    @Bindable
    public LevelUpCongratsViewModel viewModel;

    /**
     * Each view argument is stored by position, so subclasses must keep this parameter order.
     */
    public LevelUpCongratsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View animationIconPlaceholder
        , LottieAnimationView animationView
        , AppCompatButton primaryButton
        , AppCompatButton secondaryButton
        , Group levelUpContent
        , TextView unlockedTierMessage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationIconPlaceholder = animationIconPlaceholder;
        this.animationView = animationView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.levelUpContent = levelUpContent;
        this.unlockedTierMessage = unlockedTierMessage;
    }

    public abstract void setViewModel(@Nullable LevelUpCongratsViewModel viewModel);
}
