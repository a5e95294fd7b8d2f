/*
 * Keeps the bottom navigation view model in step with navigation: on every destination change it
 * records the destination id, pushes that destination's state, and selects the matching bottom
 * tab.
 */
package app.mainactivity;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.ralrotec.R;
import com.ralrotec.ui.activity.main.BottomNavigationHostViewModel;
import com.ralrotec.ui.activity.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NavDestinationListener implements NavController.OnDestinationChangedListener {
    public final MainActivity activity;

    public NavDestinationListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination destination, Bundle bundle) {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(destination, "destination");
        BottomNavigationHostViewModel model = activity.getBottomNavigationViewModel();
        // The id is stored on the model before the state is pushed, so readers of
        // lastSelectedItem match the new state.
        int destinationId = destination.getId();
        model.setLastSelectedItem(destinationId);
        model.destinationState.setValue(model.getDestinationState(destinationId));
        // Dashboard selects market, portfolio selects portfolio and profile selects account; any
        // other destination leaves selectedItemId as it was unless the debit check below applies.
        if (destinationId != R.id.dashboardFragment) {
            if (destinationId != R.id.portfolioFragment) {
                if (destinationId == R.id.profileFragment) {
                    model.selectedItemId.setValue(R.id.account);
                }
            } else {
                model.selectedItemId.setValue(R.id.portfolio);
            }
        } else {
            model.selectedItemId.setValue(R.id.market);
        }
        // Runs after the mapping above, so a destination listed in debitDestinations ends with
        // debit selected even if it also matched one of the three ids.
        if (model.debitDestinations.contains(destinationId)) {
            model.selectedItemId.setValue(R.id.debit);
        }
    }
}
