/*
 * Contract the fragment component is cast to so ChangeEmailFragment's fields can be injected.
 */
package email.change;

import com.ralrotec.ui.registration.change.ChangeEmailFragment;

public interface ChangeEmailFragmentInjector {
	void inject(final ChangeEmailFragment fragment);
}
