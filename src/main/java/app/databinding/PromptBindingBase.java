/*
 * Abstract holder for the views of the fragment_set_up_authenticator layout: a continue button, a
 * copy-secret icon, a QR code image, background and group, a scan button image and text, a
 * message, help and set-up buttons, a bottom divider and a toolbar. The constructor stores its
 * view parameters in public final fields, and the static inflate builds the layout with its
 * binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class PromptBindingBase extends ViewDataBinding {

    public final AppCompatButton fragmentSetUpAuthenticatorContinueBtn;
    public final ImageView fragmentSetUpAuthenticatorCopySecretBtn;
    public final View fragmentSetUpAuthenticatorQrCodeBackground;
    public final View bottomDivider;
    public final Group fragmentSetUpAuthenticatorQrCodeGroup;
    public final ImageView fragmentSetUpAuthenticatorQrCodeImage;
    public final ImageView fragmentSetUpAuthenticatorScanQrCodeBtnImage;
    public final TextView fragmentSetUpAuthenticatorScanQrCodeBtnText;
    public final TextView messageTextView;
    public final AppCompatButton fragmentSetUpAuthenticatorSetUpHelp;
    public final AppCompatButton fragmentSetUpAuthenticatorSetUpInAuthenticator;
    public final Toolbar toolbar;

    /**
     * Fields are filled by position, not by name: primaryButton goes to the continue button field,
     * icon to the copy-secret field, topDivider to the QR code background, leftIcon and rightIcon
     * to the QR image and scan image, titleTextView to the scan text, and positiveButton and
     * negativeButton to the help and set-up fields. Callers must pass the views in that order.
     */
    public PromptBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                AppCompatButton primaryButton, ImageView icon, TextView extraTextView,
                                View topDivider, View bottomDivider, Group group, ImageView leftIcon,
                                ImageView rightIcon, TextView titleTextView, TextView messageTextView,
                                AppCompatButton positiveButton, AppCompatButton negativeButton, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentSetUpAuthenticatorContinueBtn = primaryButton;
        this.fragmentSetUpAuthenticatorCopySecretBtn = icon;
        this.fragmentSetUpAuthenticatorQrCodeBackground = topDivider;
        this.bottomDivider = bottomDivider;
        this.fragmentSetUpAuthenticatorQrCodeGroup = group;
        this.fragmentSetUpAuthenticatorQrCodeImage = leftIcon;
        this.fragmentSetUpAuthenticatorScanQrCodeBtnImage = rightIcon;
        this.fragmentSetUpAuthenticatorScanQrCodeBtnText = titleTextView;
        this.messageTextView = messageTextView;
        this.fragmentSetUpAuthenticatorSetUpHelp = positiveButton;
        this.fragmentSetUpAuthenticatorSetUpInAuthenticator = negativeButton;
        this.toolbar = toolbar;
    }

    public static final int DEFAULT_ID = 0;

    @androidx.annotation.NonNull
    public static PromptBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; with a parent and attachToRoot false, the view gets
        // that parent's layout params without being attached.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_set_up_authenticator, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
