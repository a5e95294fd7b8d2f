package com.ralrotec.ui.nav;

import bottomnav.BottomNavigationViewModel;
import bottomnav.NavItemSelectionListener;

import com.ralrotec.utils.ViewKt;

import common.CommonKt;

import app.ui.support.Event;

import kotlinx.coroutines.BuildersKt;

/**
 * Each tap emits one navigation event and then blocks further taps until the launched job runs.
 */
public final class BottomNavSelectionHandler implements NavItemSelectionListener {
    public final VoyagerBottomNavigationView navigationView;

    public BottomNavSelectionHandler(VoyagerBottomNavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public void select(int menuId) {
        ViewKt.vibrateClick(this.navigationView, null, 1);
        BottomNavigationViewModel viewModel = this.navigationView.viewModel;
        // A null selection means nothing is chosen yet, so the tap is never flagged as a reselect.
        BottomNavItem selected = viewModel.selectedItem.getValue();
        // The item is flagged as reselected when it matches the current selection
        viewModel.navigationEvent.setValue(new Event<>(new BottomNavItem(menuId, selected != null && menuId == selected.id)));
        // Clicks are disabled before the delayEnablingClicks job is launched, so a second tap is
        // blocked from the start.
        viewModel.clicksDisabled.setValue(Boolean.TRUE);
        BuildersKt.launch$default(CommonKt.viewModelScope(viewModel), null, null,
                new BottomNavigationViewModel$delayEnablingClicks$1(viewModel, null), 3, null);
    }
}
