/*
 * Shows a UserError as an overlay. The constructor inflates error_view_overlay into this layout,
 * and setError stores the error and renders it through setUpView. Rendering reads
 * backgroundColorRes at that moment, so a new color takes effect only on the next non-null
 * setError. The retry subtitle and divider appear, with a click handler, only when the error asks
 * for retry. hideRetryProgress hides the progress bar, re-enables the divider and shows the
 * subtitle again.
 */
package errors;

import android.view.View;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.databinding.ProgressRowBinding;

import app.ui.bindings.ClickHandler;

import com.ralrotec.R;
import com.ralrotec.ui.error.UserError;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorView extends ConstraintLayout {

    public final ProgressRowBinding binding;

    public UserError error;

    public Function0<Unit> onRetryClicked;

    public Long retryClickedAt;

    public int backgroundColorRes;

    // Bit 3 of defaultsMask means defStyleAttr was left at its default (0).
    public ErrorView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask) {
        // The mask check has to sit inside the super call, which must come first. For example, a
        // mask of 4 gives 4 & 4 = 4, so 0 is passed whatever defStyleAttr holds.
        super(context, attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        LayoutInflater from = LayoutInflater.from(context);
        ProgressRowBinding binding = androidx.databinding.DataBindingUtil.inflate(from, R.layout.error_view_overlay, this, true);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = binding;
        // Default background, used until setBackgroundColorRes is called.
        this.backgroundColorRes = R.color.colorPrimaryBackground;
    }

    private final void setUpView(UserError userError) {
        this.binding.container.setBackgroundColor(getContext().getColor(this.backgroundColorRes));
        this.binding.titleText.setText(userError.getMessage());
        // When retry is off, the subtitle and divider are hidden, and any click listener set on
        // the divider earlier stays attached.
        if (userError.getShowRetry()) {
            this.binding.subtitleText.setVisibility(View.VISIBLE);
            this.binding.divider.setVisibility(View.VISIBLE);
            this.binding.divider.setOnClickListener(new ClickHandler(this, 3));
        } else {
            this.binding.subtitleText.setVisibility(View.GONE);
            this.binding.divider.setVisibility(View.GONE);
        }
    }

    public final void hideRetryProgress() {
        this.binding.progressBar.setVisibility(View.GONE);
        this.binding.divider.setEnabled(true);
        this.binding.subtitleText.setVisibility(View.VISIBLE);
    }

    public final int getBackgroundColorRes() {
        return this.backgroundColorRes;
    }

    public final UserError getError() {
        return this.error;
    }

    public final Function0<Unit> getOnRetryClicked() {
        return this.onRetryClicked;
    }

    public final void setBackgroundColorRes(int backgroundColorRes) {
        this.backgroundColorRes = backgroundColorRes;
    }

    public final void setError(UserError userError) {
        this.error = userError;
        // A null error is stored, but the views keep showing the previous error.
        if (userError != null) {
            setUpView(userError);
        }
    }

    public final void setOnRetryClicked(Function0<Unit> function0) {
        this.onRetryClicked = function0;
    }
}
