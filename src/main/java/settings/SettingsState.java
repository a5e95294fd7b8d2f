package settings;

/**
 * The on/off state of a setting: CallbackDispatcher kind 13 stores each enabled value the setting's stream
 * delivers.
 */
public final class SettingsState {
    public Boolean enabled;
}
