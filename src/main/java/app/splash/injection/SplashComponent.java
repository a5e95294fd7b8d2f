/*
 * Injection entry point the splash fragment base calls to fill the splash fragment's fields.
 */
package app.splash.injection;

import com.ralrotec.ui.splash.SplashFragment;

public interface SplashComponent {
    void injectSplashFragment(SplashFragment splashFragment);
}
