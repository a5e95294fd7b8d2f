/*
 * Custom ConstraintLayout that inflates the level-up congratulations layout into itself and keeps
 * the resulting binding. resetContentOf and resetContent perform the same restore of the content
 * group and are called by the animator listeners. The viewModel field must be assigned before the
 * view detaches or before an animator listener reads it, because those paths throw while it is
 * unset. Attaching hides the keyboard when the context is an Activity, and detaching sets the view
 * model's visibility back to true.
 */
package app.loyalty.levelup;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.R;
import com.ralrotec.ui.loyalty.levelup.LevelUpCongratsViewModel;
import com.ralrotec.utils.ExtensionUtilsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import app.databinding.LevelUpCongratsBinding;
import kotlin.jvm.internal.Intrinsics;

public final class LevelUpCongratsView extends ConstraintLayout {

    public final LevelUpCongratsBinding binding;
    public LevelUpCongratsViewModel viewModel;

    public LevelUpCongratsView(Context context) {
        super(context);
        Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot true adds the inflated layout as children of this view, so the binding's
        // views live inside it.
        LevelUpCongratsBinding inflate = (LevelUpCongratsBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.level_up_congrats, this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n        LayoutI…rom(context), this, true)");
        this.binding = inflate;
    }

    // Shows the content group fully opaque and enables its buttons.
    public static final void resetContentOf(LevelUpCongratsView $this$resetContentOf) {
        Group group = $this$resetContentOf.binding.levelUpContent;
        Intrinsics.checkNotNullExpressionValue(group, "binding.levelUpContent");
        for (View view : referencedViews(group)) {
            view.setAlpha(1.0f);
            // Buttons are also re-enabled, while other views only regain full opacity.
            if (view instanceof Button) {
                ((Button) view).setEnabled(true);
            }
        }
    }

    public final void resetContent() {
        Group group = binding.levelUpContent;
        Intrinsics.checkNotNullExpressionValue(group, "binding.levelUpContent");
        for (View view : referencedViews(group)) {
            view.setAlpha(1.0f);
            if (view instanceof Button) {
                ((Button) view).setEnabled(true);
            }
        }
    }

    /** The views a Group references, looked up in the group's parent (this layout). */
    private static java.util.List<View> referencedViews(Group group) {
        java.util.List<View> views = new java.util.ArrayList<>();
        // Ids are looked up in the group's parent, so the group must already have a parent. A null
        // parent would throw NullPointerException on the lookup below.
        View parent = (View) group.getParent();
        for (int id : group.getReferencedIds()) {
            View view = parent.findViewById(id);
            // Ids with no matching view are skipped, so the list can be shorter than the id array
            // or empty.
            if (view != null) {
                views.add(view);
            }
        }
        return views;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Context context = getContext();
        Activity activity = null;
        // A context that is a wrapper rather than an Activity itself skips the keyboard hide.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        if (activity != null) {
            ExtensionUtilsKt.hideKeyboard(activity);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LevelUpCongratsViewModel levelUpCongratsViewModel = viewModel;
        // Throws UninitializedPropertyAccessException if viewModel was never set before the view
        // detaches.
        if (levelUpCongratsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Detaching sets visibility to true, the opposite of the false that the animator listeners
        // set.
        levelUpCongratsViewModel.visibility.setValue(Boolean.TRUE);
    }
}
