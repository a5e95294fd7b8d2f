/*
 * Abstract binding for the birthday registration layout. The two inflate methods build an instance
 * from that layout with the default DataBindingComponent, and subclasses supply the layout's views
 * through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class BirthdayBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    public BirthdayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputEditText birthdayEditText
        , TextInputLayout birthdayInputLayout
        , AppCompatButton confirmButton
        , TextView fragmentRegistrationBirthdaySubTitle
        , ProgressBar progressBar
        , Toolbar toolbar
        , TextView toolbarTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @androidx.annotation.NonNull
    public static BirthdayBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates fragment_registration_birthday and returns its binding; when
        // attachToRoot is true, the inflated views are added to root.
        return ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_registration_birthday, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static BirthdayBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // With no parent and attachToRoot false, the view comes back detached, and its root layout
        // parameters are not resolved against any container.
        return inflate(inflater, null, false);
    }
}
