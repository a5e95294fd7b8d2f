/*
 * Abstract base binding for the profile security layout. It inflates
 * R.layout.fragment_profile_security through the data binding runtime with the default component.
 * It exposes the progress bar, the question icon, the switch, the recycler and the toolbar as
 * final fields. A subclass passes seven views in a fixed order, and the constructor stores five of
 * them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SecurityBaseBinding extends ViewDataBinding {

    public static final int includeIndex;
    static {
        includeIndex = 0;
    }

    @NonNull
    public final ProgressBar fragmentProfileSecurityProgressBar;
    @NonNull
    public final ImageView fragmentProfileSecurityTouchOrFaceQuestion;
    @NonNull
    public final SwitchCompat touchOrFaceSwitch;
    @NonNull
    public final RecyclerView fragmentProfileSecurityVerificationsTypesRecycler;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameter names differ from field names: progressBar fills
     * fragmentProfileSecurityProgressBar, touchOrFaceIcon fills
     * fragmentProfileSecurityTouchOrFaceQuestion, and verificationTypesRecycler fills the recycler
     * field.
     */
    public SecurityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout enableTouchFaceIdContainer, ProgressBar progressBar
            , ImageView touchOrFaceIcon, SwitchCompat touchOrFaceSwitch
            , RecyclerView verificationTypesRecycler, TextView textView
            , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentProfileSecurityProgressBar = progressBar;
        this.fragmentProfileSecurityTouchOrFaceQuestion = touchOrFaceIcon;
        this.touchOrFaceSwitch = touchOrFaceSwitch;
        this.fragmentProfileSecurityVerificationsTypesRecycler = verificationTypesRecycler;
        this.toolbar = toolbar;
    }

    /**
     * The object returned is the binding class the runtime registers for the layout, typed here as
     * the base class.
     */
    @androidx.annotation.NonNull
    public static SecurityBaseBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_profile_security, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static SecurityBaseBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
