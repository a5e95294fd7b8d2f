/*
 * Keeps the appearance screen's state and the stored dark-mode preference in step. State starts as
 * Hidden and stays there until a Load action reads the stored preference and publishes Show with
 * it. Each of the three choice actions runs the same three steps in order: it saves the choice's
 * id, publishes Show with that choice, and then hands the choice to the DarkModeApplier. Saving
 * first means a later Load reads the value the user just picked.
 */
package app.ui.click;

import app.camera.support.ChartIconFactory;

import com.ralrotec.app.data.prefs.PreferenceValue;
import com.ralrotec.app.data.prefs.PreferencesManager;
import com.ralrotec.ui.appearance.DarkModeSetting;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
public final class AppearancePresenterImpl implements AppearancePresenter {
    public final PreferencesManager preferences;
    /**
     * Holds the DarkModeApplier despite its name; only the three choice branches call it.
     */
    public final DarkModeApplier navigator;
    public final MutableStateFlow<AppearanceState> stateFlow;

    public AppearancePresenterImpl(PreferencesManager preferences, DarkModeApplier darkModeApplier) {
        this.preferences = preferences;
        this.navigator = darkModeApplier;
        // Hidden is the value observers see before any Load has been handled.
        this.stateFlow = ChartIconFactory.createStateFlow(AppearanceState.HiddenState.instance);
    }

    @Override
    public StateFlow<AppearanceState> state() {
        return this.stateFlow;
    }

    @Override
    public Object handleAction(AppearanceAction action, Continuation<? super Unit> continuation) {
        if (action instanceof AppearanceAction.Load) {
            MutableStateFlow<AppearanceState> stream = this.stateFlow;
            // The stored raw value is mapped back to a setting by fromValue, so what is shown is
            // whatever that mapping returns for the saved id.
            DarkModeSetting value = DarkModeSetting.Companion.fromValue(this.preferences.get(PreferenceValue.Unsecure.AppearancePreference.INSTANCE));
            stream.setValue(new AppearanceState.Show(value));
        } else if (action instanceof AppearanceAction.FollowSystem) {
            // put takes the value first and the preference key second.
            this.preferences.put(DarkModeSetting.FOLLOW_SYSTEM.getId(), PreferenceValue.Unsecure.AppearancePreference.INSTANCE);
            this.stateFlow.setValue(new AppearanceState.Show(DarkModeSetting.FOLLOW_SYSTEM));
            this.navigator.applyDarkMode(DarkModeSetting.FOLLOW_SYSTEM);
        } else if (action instanceof AppearanceAction.Dark) {
            this.preferences.put(DarkModeSetting.DARK.getId(), PreferenceValue.Unsecure.AppearancePreference.INSTANCE);
            this.stateFlow.setValue(new AppearanceState.Show(DarkModeSetting.DARK));
            this.navigator.applyDarkMode(DarkModeSetting.DARK);
        } else if (action instanceof AppearanceAction.Light) {
            this.preferences.put(DarkModeSetting.LIGHT.getId(), PreferenceValue.Unsecure.AppearancePreference.INSTANCE);
            this.stateFlow.setValue(new AppearanceState.Show(DarkModeSetting.LIGHT));
            this.navigator.applyDarkMode(DarkModeSetting.LIGHT);
        }
        // Every path returns Unit directly and never suspends the continuation, and an action that
        // matches none of the four branches changes nothing.
        return Unit.INSTANCE;
    }
}
