package app.tasks;

import androidx.lifecycle.Observer;

import com.ralrotec.navigation.Screen;
import com.ralrotec.ui.registration.change.ChangeEmailFragment;

import app.ui.support.Event;

/**
 * A screen's live-data observer, by kind. Kind 4 (ChangeEmailFragment's navigation events): opens each event's
 * screen once, through the fragment's navigator.
 */
public final class CurrencyObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public CurrencyObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        ChangeEmailFragment fragment = (ChangeEmailFragment) target;
        Screen screen = ((Event<Screen>) value).getContentIfNotHandled();
        if (screen != null) {
            fragment.tracker.createFragmentNavigator(fragment).open(screen);
        }
    }
}
