package app.navigation2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ralrotec.ui.nav.BottomNavItem;

import java.util.Map;

import app.ui.support.Event;

/**
 * view model for bottom navigation: holds the selected item (kept in the saved state handle),
 * navigation events and the click-disabled state
 */
@SuppressWarnings("unchecked")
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

        // Reuses the LiveData already registered under this key, so every holder of this handle
        // shares one instance and its writes reach the saved state.
        MutableLiveData<BottomNavItem> selected = (MutableLiveData<BottomNavItem>) this.savedStateHandle.mLiveDatas.get(SELECTED_ITEM_KEY);

        // A value restored without a LiveData seeds the new one, otherwise it starts unset; either
        // way it is registered in mLiveDatas so later lookups by this key find it.
        if (selected == null) {
            if (this.savedStateHandle.mRegular.containsKey(SELECTED_ITEM_KEY)) {
                selected = new SavedStateHandle.SavingStateLiveData<>(this.savedStateHandle, SELECTED_ITEM_KEY, this.savedStateHandle.mRegular.get(SELECTED_ITEM_KEY));
            } else {
                selected = new SavedStateHandle.SavingStateLiveData<>(this.savedStateHandle, SELECTED_ITEM_KEY);
            }

            ((Map) this.savedStateHandle.mLiveDatas).put(SELECTED_ITEM_KEY, selected);
        }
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
