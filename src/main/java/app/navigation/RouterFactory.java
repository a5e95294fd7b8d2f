package app.navigation;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;

public interface RouterFactory {
    /**
     * One factory takes a host activity and container id, the other a fragment.
     */
    Navigator createNavigator(AppCompatActivity activity, int containerId);

    Navigator createFragmentNavigator(Fragment fragment);
}
