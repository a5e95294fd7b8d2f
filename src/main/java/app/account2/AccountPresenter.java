/*
 * Drives the account screen. When the first view attaches, it asks the feature-flag provider about
 * two flags and tells the view state to show the option for each enabled flag. A push toggle
 * stores the new value in preferences and then echoes it to the view state. Calls go to the view
 * state rather than to a view, so views that attach later still receive them.
 */
package app.account2;

import app.auth.SchedulerProvider;
import errors.ExceptionMapper;
import app.featureflag.FeatureFlag;
import app.featureflag.FeatureFlagProvider;
import app.navigation.NavigationDispatcher;
import app.navigation.RouterFactory;
import app.prefs.PreferencesHolder;

import com.ralrotec.app.data.prefs.PreferenceValue;
import com.ralrotec.app.data.prefs.PreferencesManager;
import com.ralrotec.ui.base.BasePresenter;

public final class AccountPresenter extends BasePresenter<AccountView> {

    public final ExceptionMapper errorProcessor;
    public final SchedulerProvider sessionStore;
    public final FeatureFlagProvider featureFlagService;
    public final NavigationDispatcher navigationActionDelegate;
    public final PreferencesHolder prefsHolder;

    public AccountPresenter(
            PreferencesHolder prefsHolder,
            ExceptionMapper errorProcessor,
            SchedulerProvider sessionStore,
            FeatureFlagProvider featureFlagService,
            NavigationDispatcher navigationActionDelegate,
            RouterFactory router
    ) {
        super(router, null, 2);
        this.errorProcessor = errorProcessor;
        this.featureFlagService = featureFlagService;
        this.navigationActionDelegate = navigationActionDelegate;
        this.prefsHolder = prefsHolder;
        this.sessionStore = sessionStore;
    }

    /**
     * Moxy runs this once, when the first view attaches, and this is the only place the flags are
     * read. A flag that changes later has no effect until a new presenter is created. A disabled
     * flag sends no call at all.
     */
    @Override
    public void onFirstViewAttach() {
        // change email option is behind a feature flag
        if (featureFlagService.isEnabled(FeatureFlag.ChangeEmailSettingsFlag.instance)) {
            getViewState().showUpdateMyEmail();
        }

        // check Account closing flag enabled
        if (featureFlagService.isEnabled(FeatureFlag.CloseAccountFlag.instance)) {
            getViewState().showCloseAccount();
        }
    }

    /**
     * prefsHolder.preferences must be a PreferencesManager, or the cast throws ClassCastException.
     * The value is written first, so the switch is then set to exactly what was stored.
     */
    public final void setPushEnabled(boolean enabled) {
        ((PreferencesManager) prefsHolder.preferences).put(enabled, PreferenceValue.Unsecure.PushNotificationsEnabled.INSTANCE);
        getViewState().setPushChecked(enabled);
    }

    /** The push switch's listeners call it under these names. */
    public final void onSwitchChanged(boolean enabled) {
        setPushEnabled(enabled);
    }

    public final void onSettingToggled(boolean enabled) {
        setPushEnabled(enabled);
    }
}
