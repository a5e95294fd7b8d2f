/*
 * Declares the typed view fields of a loading screen: a message text, a Lottie animation view and
 * a root ConstraintLayout. A concrete binding fills them through the constructor, and since they
 * are final they are never reassigned.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LottieLoadingBinding extends ViewDataBinding {
    public final android.widget.TextView messageText;
    public final com.airbnb.lottie.LottieAnimationView animationView;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public LottieLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView messageText
        , com.airbnb.lottie.LottieAnimationView animationView
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
        this.animationView = animationView;
        this.rootLayout = rootLayout;
    }

    public static final int initialFlags = 
           0x0;
}
