/*
 * Keeps a position index in the preferences under the dashboard period filter key, so setPosition
 * and getPosition write and read one shared stored value.
 */
package app.dashboard.stats;

import com.ralrotec.app.data.prefs.PreferenceValue;
import com.ralrotec.app.data.prefs.PreferencesManager;

public final class DashboardPeriodStore implements PositionTracker {

    public final PreferencesManager preferences;

    public DashboardPeriodStore(PreferencesManager preferences) {
        this.preferences = preferences;
    }

    @Override
    public void setPosition(int position) {
        preferences.put(position, PreferenceValue.Unsecure.DashboardPeriodFilterDataManger.INSTANCE);
    }

    @Override
    public int getPosition() {
        // The stored value is cast to Number, so any numeric type stored there is accepted.
        return ((Number) preferences.get(PreferenceValue.Unsecure.DashboardPeriodFilterDataManger.INSTANCE)).intValue();
    }

}
