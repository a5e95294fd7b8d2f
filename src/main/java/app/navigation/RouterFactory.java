package app.navigation;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrotec.R;

public interface RouterFactory {
    /**
     * One factory takes a host activity and container id, the other a fragment.
     */
    Navigator createNavigator(AppCompatActivity activity, int containerId);

    Navigator createFragmentNavigator(Fragment fragment);

    /** The tabs of the bottom navigation, each with its menu item's id. */
    enum CurrentAppTab {
        PORTFOLIO(R.id.portfolio);

        public final int menuId;

        CurrentAppTab(int menuId) {
            this.menuId = menuId;
        }
    }
}
