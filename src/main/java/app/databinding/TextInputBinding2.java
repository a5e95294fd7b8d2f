/*
 * Abstract binding for a form with two VoyagerTextInputLayout fields, a submit button and a
 * progress bar. The constructor takes nine views in a fixed order and keeps four; the headline,
 * guidelines, info text and toolbar are not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.ui.custom.VoyagerTextInputLayout;

public abstract class TextInputBinding2 extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final AppCompatButton continueButton;
    public final VoyagerTextInputLayout firstInputLayout;
    public final VoyagerTextInputLayout secondInputLayout;
    public final ProgressBar progressBar;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public TextInputBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView headlineTextView, AppCompatButton submitButton, Guideline horizontalGuidelineRootStart, Guideline horizontalGuidelineRootTop, VoyagerTextInputLayout firstInputLayout, VoyagerTextInputLayout secondInputLayout, ProgressBar progressBar, TextView textViewShowCodeInfo, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        // The submitButton parameter is exposed as continueButton, so callers must use that field
        // name.
        this.continueButton = submitButton;
        this.firstInputLayout = firstInputLayout;
        this.secondInputLayout = secondInputLayout;
        this.progressBar = progressBar;
    }

}
