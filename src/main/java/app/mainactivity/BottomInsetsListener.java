/*
 * Pads the bottom navigation container by the root view's bottom window inset each time insets are
 * applied.
 */
package app.mainactivity;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrotec.R;
import com.ralrotec.ui.activity.main.MainActivity;
import com.ralrotec.utils.ViewKt;

import kotlin.jvm.internal.Intrinsics;

public final class BottomInsetsListener implements View.OnApplyWindowInsetsListener {
    public final MainActivity activity;

    public BottomInsetsListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ViewGroup container = (ConstraintLayout) activity._$_findCachedViewById(R.id.bottom_navigation_container);
        ConstraintLayout root = (ConstraintLayout) activity._$_findCachedViewById(R.id.main_activity_root);
        Intrinsics.checkNotNullExpressionValue(root, "main_activity_root");
        // Left, top and right padding are reset to 0, and the bottom inset is read from the root
        // rather than from the insets argument; only the root is null-checked.
        container.setPadding(0, 0, 0, ViewKt.getBottomInset(root));
        // The insets are returned as received, not consumed.
        return windowInsets;
    }
}
