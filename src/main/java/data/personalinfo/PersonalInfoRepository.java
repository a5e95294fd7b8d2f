/*
 * Holds a remote personal-info source and a preferences manager, both set once in the constructor,
 * plus a shared digit pattern.
 */
package data.personalinfo;

import com.ralrotec.app.data.prefs.PreferencesManager;

import kotlin.text.Regex;

public final class PersonalInfoRepository {
    public final PersonalInfoRemoteSource remoteSource;
    public final PreferencesManager preferences;

    public PersonalInfoRepository(
            PersonalInfoRemoteSource remoteSource,
            PreferencesManager preferencesManager
    ) {
        this.remoteSource = remoteSource;
        this.preferences = preferencesManager;
    }

    /**
     * Captures three groups of 3, 2 and 4 digits; for example, 123456789 splits into 123, 45 and
     * 6789.
     */
    public static final Regex ssnPattern = new Regex("(\\d{3})(\\d{2})(\\d{4})");

}
