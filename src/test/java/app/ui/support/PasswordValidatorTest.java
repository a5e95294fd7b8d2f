package app.ui.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralrotec.R;

import java.lang.reflect.Proxy;

import org.junit.Test;

import app.shared.SharedHelpers;
import resources.ResourceProvider;

/**
 * The sign-up password check, scored by the zxcvbn library: a common password is bad and comes with the
 * library's advice; a long passphrase is very strong and shows the app's own text; an empty field is the
 * neutral default.
 */
public class PasswordValidatorTest {
    private final PasswordValidator validator = new PasswordValidator(new SharedHelpers(),
            (ResourceProvider) Proxy.newProxyInstance(ResourceProvider.class.getClassLoader(),
                    new Class<?>[]{ResourceProvider.class},
                    (proxy, method, args) -> args != null && args[0].equals(R.string.password_validation_result_very_secure)
                            ? "Very secure" : "Strong"));

    @Test
    public void commonPasswordIsBadWithAdvice() {
        PasswordStrength strength = validator.checkPasswordStrength("password");
        assertTrue(strength instanceof PasswordStrength.BadStrength);
        assertTrue(((PasswordStrength.BadStrength) strength).suggestions.startsWith("Add another word or two."));
    }

    @Test
    public void longPassphraseIsVeryStrong() {
        PasswordStrength strength = validator.checkPasswordStrength("correct-horse-battery-staple-orbit-97");
        assertTrue(strength instanceof PasswordStrength.VeryStrongStrength);
        assertEquals("Very secure", ((PasswordStrength.VeryStrongStrength) strength).suggestions);
    }

    @Test
    public void emptyPasswordIsDefault() {
        assertTrue(validator.checkPasswordStrength("") instanceof PasswordStrength.DefaultStrength);
    }
}
