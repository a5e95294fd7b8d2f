/*
 * Abstract binding for a layout with a Lottie animation view and an error text. The constructor
 * forwards only the component, root and field count, and inflate builds the
 * fragment_debit_registration_reviewing_application layout with the default binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieAnimationBinding extends ViewDataBinding {
    public LottieAnimationBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView lottieAnimationView, TextView errorText) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static final int defaultIndex = 0;

    @androidx.annotation.NonNull
    public static LottieAnimationBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The library's result is cast to this class, so the binding it creates for that layout
        // has to extend LottieAnimationBinding.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_debit_registration_reviewing_application, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
