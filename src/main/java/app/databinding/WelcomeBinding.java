/*
 * An abstract holder of the splash screen's views. A subclass passes them in positionally, and the
 * fields are final, so they stay fixed for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the splash screen with its sign-up and log-in buttons. WelcomeBindingImpl fills it
 * from fragment_splash.
 */
public abstract class WelcomeBinding extends ViewDataBinding {
    @NonNull
    public final Group buttonGroup;
    @NonNull
    public final AppCompatButton loginButton;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final AppCompatButton signUpButton;
    @NonNull
    public final ConstraintLayout topContainer;
    @NonNull
    public final ConstraintLayout bottomContainer;

    /**
     * topContainer must come before bottomContainer, and loginButton before signUpButton. Both
     * pairs share a type, so a swap would compile and bind each field to the other view.
     */
    public WelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Group buttonGroup, AppCompatButton loginButton, ImageView logo, AppCompatButton signUpButton
        , ConstraintLayout topContainer, ConstraintLayout bottomContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonGroup = buttonGroup;
        this.loginButton = loginButton;
        this.logo = logo;
        this.signUpButton = signUpButton;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
    }
}
