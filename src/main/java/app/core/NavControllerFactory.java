/*
 * Builds ScreenNavigationRouter instances for an activity or for a fragment. Each router pairs the
 * matching NavController with that host's launch arguments and lifecycle. Both paths pass the
 * single NavigationInterceptor held by this factory, so every router it creates shares that
 * interceptor.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import app.navigation.NavigationInterceptor;
import app.navigation.Navigator;
import app.navigation.RouterFactory;
import app.navigation.ScreenNavigationRouter;

public final class NavControllerFactory implements RouterFactory {
    public final NavigationInterceptor navStore;

    public NavControllerFactory(NavigationInterceptor navigationStore) {
        this.navStore = navigationStore;
    }

    @NonNull
    @Override
    public Navigator createNavigator(@NonNull AppCompatActivity activity, int navHostId) {
        // In onCreate the nav host's fragment has no view yet, so its controller is taken from it directly.
        Fragment navHost = activity.getSupportFragmentManager().findFragmentById(navHostId);
        // When the fragment at navHostId is a NavHostFragment, its controller is read directly. In
        // any other case, including when no fragment is found, the controller is looked up from
        // the activity's view instead.
        NavController navController = navHost instanceof NavHostFragment
                ? ((NavHostFragment) navHost).getNavController() : Navigation.findNavController(activity, navHostId);

        Intent intent = activity.getIntent();
        // An activity started without an intent gives null extras rather than failing.
        Bundle extras = intent == null ? null : intent.getExtras();

        Lifecycle lifecycle = activity.getLifecycle();

        return new ScreenNavigationRouter(navController, extras, lifecycle, this.navStore);
    }

    @NonNull
    @Override
    public Navigator createFragmentNavigator(@NonNull Fragment fragment) {
        NavController _navController = NavHostFragment.findNavController(fragment);
        Bundle extras = fragment.getArguments();
        Lifecycle lifecycle = fragment.getLifecycle();

        return new ScreenNavigationRouter(_navController, extras, lifecycle, this.navStore);
    }
}
