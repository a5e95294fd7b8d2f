// Stand-in for zxcvbn4j's Feedback under a renamed name: a warning key and suggestion keys of the library's
// messages bundle (com/nulabinc/zxcvbn/messages, read as UTF-8 properties).
package strength;

import java.util.ResourceBundle;

public final class PasswordFeedback {
    public static final ResourceBundle.Control BUNDLE_CONTROL =
            ResourceBundle.Control.getControl(ResourceBundle.Control.FORMAT_PROPERTIES);

    public final String warning;
    public final String[] suggestions;

    public PasswordFeedback(String warning, String... suggestions) {
        this.warning = warning;
        this.suggestions = suggestions;
    }
}
