/*
 * Click listener for a dashboard header. It looks up the assets column widget and forwards the
 * statsType of that widget's previous model to the supplied column callback.
 */
package app.ui.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.ralrotec.R;
import com.ralrotec.ui.dashboard.ui.widget.ArrowedTextWidget;
import com.ralrotec.ui.dashboard.ui.widget.DashboardHeaderWidget;

import dashboard2.ArrowedTextViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ColumnClickListener implements View.OnClickListener {
    public final DashboardHeaderWidget widget;
    public final Function1 columnClick;

    public ColumnClickListener(@NonNull DashboardHeaderWidget widget, @NonNull Function1 columnClick) {
        this.widget = widget;
        this.columnClick = columnClick;
    }

    @Override
    public final void onClick(View view) {
        DashboardHeaderWidget headerWidget = this.widget;
        Function1 onColumnClick = this.columnClick;

        int i = 0;

        Intrinsics.checkNotNullParameter(headerWidget, "this$0");
        Intrinsics.checkNotNullParameter(onColumnClick, "$columnClick");

        // The column view is looked up on each click rather than stored. The cast requires the
        // view with id assetsColumnView to be an ArrowedTextWidget.
        ArrowedTextWidget assetsButton = (ArrowedTextWidget) headerWidget.findViewById(R.id.assetsColumnView);
        ArrowedTextViewModel model = assetsButton.getPreviousModel();

        // If the widget has no previous model yet, the click is dropped.
        if (model != null) {
            onColumnClick.invoke(model.statsType);
        }
    }
}
