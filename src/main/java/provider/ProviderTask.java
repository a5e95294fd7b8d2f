package provider;

import app.prefs.PreferencesHolder;

import com.ralrotec.app.data.prefs.PreferenceValue;

import java.util.concurrent.Callable;

/** Reads a value when its chain is subscribed: kind 1 is the signed-in user's stored e-mail address. */
public final class ProviderTask implements Callable<Object> {
    public final Object target;
    public final int kind;

    public ProviderTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object call() {
        return ((PreferencesHolder) this.target).preferences.get(PreferenceValue.Secure.Email.INSTANCE);
    }
}
