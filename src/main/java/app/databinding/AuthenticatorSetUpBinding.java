/*
 * Holds final references to the views of one inflated authenticator success layout, so callers
 * reach them as fields instead of looking them up by id. A subclass that maps the layout passes
 * the views to the single constructor. The constructor stores each view in its field after
 * ViewDataBinding has taken the binding component, root view and local field count. No field is
 * reassigned afterwards, so a binding keeps pointing at the views of the layout it was made from.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the authenticator set-up success screen. The secret key text is labelText, the
 * description subtitleText and the terms checkbox optionCheckBox.
 */
public abstract class AuthenticatorSetUpBinding extends ViewDataBinding {
    @NonNull
    public final TextView fragmentAuthenticatorSetUpSuccessCodesTextView;
    @NonNull
    public final TextView fragmentAuthenticatorSetUpSuccessCodesTitleTextView;
    @NonNull
    public final AppCompatButton fragmentAuthenticatorSetUpSuccessContinueBtn;
    @NonNull
    public final ImageView fragmentAuthenticatorSetUpSuccessCopyCodesBtn;
    @NonNull
    public final TextView subtitleText;
    /**
     * Held as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View fragmentAuthenticatorSetUpSuccessDivider;
    @NonNull
    public final TextView fragmentAuthenticatorSetUpSuccessKeyTitleTextView;
    @NonNull
    public final ImageView fragmentAuthenticatorSetUpSuccessPrintCodesBtn;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView fragmentAuthenticatorSetUpSuccessShowCodesHelp;
    @NonNull
    public final CheckBox optionCheckBox;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Callers must pass the twelve views in this exact order. Several parameters share a type
     * (TextView, ImageView), so swapping two of them still compiles but stores the wrong view in a
     * field. Three parameters are stored under different field names, so the field name cannot be
     * read off the parameter name.
     */
    public AuthenticatorSetUpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView codesTextView, TextView codesTitleTextView, AppCompatButton continueBtn
        , ImageView copyCodesBtn, TextView description, View divider, TextView keyTitleTextView
        , ImageView printCodesBtn, TextView secretKeyTextView, TextView showCodesHelp
        , CheckBox termsCheckBox, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentAuthenticatorSetUpSuccessCodesTextView = codesTextView;
        this.fragmentAuthenticatorSetUpSuccessCodesTitleTextView = codesTitleTextView;
        this.fragmentAuthenticatorSetUpSuccessContinueBtn = continueBtn;
        this.fragmentAuthenticatorSetUpSuccessCopyCodesBtn = copyCodesBtn;
        this.subtitleText = description;
        this.fragmentAuthenticatorSetUpSuccessDivider = divider;
        this.fragmentAuthenticatorSetUpSuccessKeyTitleTextView = keyTitleTextView;
        this.fragmentAuthenticatorSetUpSuccessPrintCodesBtn = printCodesBtn;
        this.labelText = secretKeyTextView;
        this.fragmentAuthenticatorSetUpSuccessShowCodesHelp = showCodesHelp;
        this.optionCheckBox = termsCheckBox;
        this.toolbar = toolbar;
    }
}
