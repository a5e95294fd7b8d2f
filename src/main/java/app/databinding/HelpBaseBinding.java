/*
 * Abstract binding base for the fragment_help layout. It stores the FAQ, terms of use and user
 * agreement texts, the chat button, the toolbar and the version text as public final fields. The
 * constructor forwards the component, root and local field count to ViewDataBinding first, then
 * assigns the views. inflate creates the binding through inflateInternal with the default
 * component.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class HelpBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final TextView fragmentHelpFAQ;
    @NonNull
    public final TextView fragmentHelpTermsOfUse;
    @NonNull
    public final TextView fragmentHelpUserAgreement;
    @NonNull
    public final FloatingActionButton helpChatButton;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView versionText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The arguments run FAQ, terms, agreement, while the subclass's id table orders them FAQ,
     * agreement, terms. That is why HelpBinding passes slots 3, 5 and 4 in that order.
     */
    public HelpBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appbar, TextView faqText, TextView termsText, TextView agreementText,
        FloatingActionButton helpChatButton, Toolbar toolbar, TextView versionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentHelpFAQ = faqText;
        this.fragmentHelpTermsOfUse = termsText;
        this.fragmentHelpUserAgreement = agreementText;
        this.helpChatButton = helpChatButton;
        this.toolbar = toolbar;
        this.versionText = versionText;
    }

    @androidx.annotation.NonNull
    public static HelpBaseBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_help, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
