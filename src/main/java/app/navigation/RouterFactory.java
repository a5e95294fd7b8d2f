package app.navigation;

import androidx.fragment.app.Fragment;

import host.HostActivity;

public interface RouterFactory {
    /**
     * One factory takes a host activity and container id, the other a fragment.
     */
    Navigator createNavigator(HostActivity activity, int containerId);

    Navigator createFragmentNavigator(Fragment fragment);
}
