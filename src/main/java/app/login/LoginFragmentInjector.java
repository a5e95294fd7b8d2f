/*
 * Interface the generated component implements to inject LoginFragment.
 */
package app.login;

import com.ralrotec.ui.login.LoginFragment;

public interface LoginFragmentInjector {
    void injectLoginFragment(LoginFragment fragment);
}
