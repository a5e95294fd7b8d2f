/*
 * Abstract binding for the two-step verification prompt screen. A subclass maps the layout's views
 * and passes them to this constructor, which keeps four of them (the continue button, help text,
 * progress bar and recycler) as public final fields for the screen's code to use. The static
 * inflate method builds the fragment_two_step_verification_prompt layout through the library with
 * the default binding component and returns the binding the library creates for it.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractTwoStepVerificationPromptBinding extends ViewDataBinding {

    public AbstractTwoStepVerificationPromptBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton continueButton,
                                                       TextView descriptionText, TextView helpText, ProgressBar progressBar,
                                                       RecyclerView recyclerView, Toolbar toolbar) {
        // The library constructor has to run before any view field is assigned; the local field
        // count tells it how many observed fields a subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);

        // init views
        this.fragmentTwoStepVerificationPromptContinueBtn = continueButton;
        this.fragmentTwoStepVerificationPromptHelp = helpText;
        this.fragmentTwoStepVerificationPromptProgressBar = progressBar;
        this.typesRecycler = recyclerView;
    }


    public static final int defaultIndex = 0;
    // Views
    public final AppCompatButton fragmentTwoStepVerificationPromptContinueBtn;
    public final TextView fragmentTwoStepVerificationPromptHelp;
    public final ProgressBar fragmentTwoStepVerificationPromptProgressBar;
    public final RecyclerView typesRecycler;

    @androidx.annotation.NonNull
    public static AbstractTwoStepVerificationPromptBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; root may be null only when
        // attachToRoot is false. The result is cast to this class, so the binding the library
        // registers for that layout has to extend it.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_two_step_verification_prompt, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
