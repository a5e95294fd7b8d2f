// SavedStateHandle.getLiveData(key) as the shrinker inlined it into NavViewModel's constructor, moved here unchanged:
// it reads the handle's mLiveDatas and mRegular maps, which the served lifecycle-viewmodel-savedstate keeps private
// (as liveDatas and regular); its SavingStateLiveData constructors, which it calls, are public there.
// NavViewModel reaches the same through getLiveData.
package app.navigation2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.ralrotec.ui.nav.BottomNavItem;

import java.util.Map;

@SuppressWarnings("unchecked")
final class NavViewModelLibraryInternals {

    public final SavedStateHandle savedStateHandle;

    private static final String SELECTED_ITEM_KEY = "SELECTED_ELEMENT";

    public final MutableLiveData<BottomNavItem> mutableSelectedItem;

    NavViewModelLibraryInternals(SavedStateHandle savedStateHandle) {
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
    }
}
