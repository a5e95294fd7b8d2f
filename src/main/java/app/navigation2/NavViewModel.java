package app.navigation2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ralrotec.ui.nav.BottomNavItem;

import app.ui.support.Event;

/**
 * view model for bottom navigation: holds the selected item (kept in the saved state handle),
 * navigation events and the click-disabled state
 */
public final class NavViewModel extends ViewModel {

    public final SavedStateHandle savedStateHandle;

    private static final String SELECTED_ITEM_KEY = "SELECTED_ELEMENT";

    public final MutableLiveData<BottomNavItem> mutableSelectedItem;
    public final LiveData<BottomNavItem> selectedItem;

    public final MutableLiveData<Event<BottomNavItem>> mutableNavigationEvent;
    public final LiveData<Event<BottomNavItem>> navigationEvent;

    public final MutableLiveData<Boolean> mutableClickDisabled;
    public final LiveData<Boolean> clickDisabled;

    public NavViewModel(SavedStateHandle savedStateHandle) {
        super();

        this.savedStateHandle = savedStateHandle;

        // The handle keeps one LiveData per key, so every holder of this handle shares one
        // instance and its writes reach the saved state; a restored value seeds it.
        MutableLiveData<BottomNavItem> selected = this.savedStateHandle.getLiveData(SELECTED_ITEM_KEY);
        mutableSelectedItem = selected;
        selectedItem = mutableSelectedItem;

        mutableNavigationEvent = new MutableLiveData<>();
        navigationEvent = mutableNavigationEvent;

        // Starts enabled on every creation; unlike the selected item, this and the navigation
        // event are not kept in the saved state.
        mutableClickDisabled = new MutableLiveData<Boolean>(false);
        clickDisabled = mutableClickDisabled;
    }
}
