/*
 * Turns a tap on a bottom navigation menu item into a one-shot navigation event on the view model
 * of the bound view. Each tap vibrates, publishes the tapped id with a flag telling whether it
 * repeats the current selection, then disables clicks and starts the delayed re-enabling.
 */
package com.ralrotec.ui.nav;

import app.navigation2.NavViewModel;
import app.navigation2.NavigationItemClickListener;

import com.ralrotec.utils.ViewKt;

import app.ui.support.Event;

public final class BottomNavSelectionHandler implements NavigationItemClickListener {
    public final VoyagerBottomNavigationView navigationView;

    public BottomNavSelectionHandler(VoyagerBottomNavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public void select(int menuId) {
        ViewKt.vibrateClick(this.navigationView, null);
        NavViewModel viewModel = this.navigationView.getViewModel();
        // Null when nothing is selected yet, in which case the new item is never flagged as
        // reselected.
        BottomNavItem selected = viewModel.selectedItem.getValue();
        // The item is flagged as reselected when it matches the current selection
        viewModel.mutableNavigationEvent.setValue(new Event<>(new BottomNavItem(menuId, selected != null && menuId == selected.getMenuId())));
        viewModel.mutableClickDisabled.setValue(Boolean.TRUE);
        DelayEnablingClicksKt.launchDelayEnablingClicks(viewModel);
    }
}
