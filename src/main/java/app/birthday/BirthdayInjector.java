package app.birthday;

import com.ralrotec.ui.registration.birthday.RegistrationBirthdayFragment;

/**
 * The object returned by generatedComponent() must implement this, or the cast in inject() throws
 * ClassCastException.
 */
public interface BirthdayInjector {
    void inject(RegistrationBirthdayFragment fragment);
}
