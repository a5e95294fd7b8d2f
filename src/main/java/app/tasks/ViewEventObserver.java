package app.tasks;

import androidx.lifecycle.Observer;

import app.ui.support.Event;

import com.ralrotec.ui.nav.BottomNavItem;
import com.ralrotec.ui.nav.VoyagerBottomNavigationView;

/**
 * One observer class for several views' one-shot events; the kind picks the view. Kind 3: the
 * bottom navigation hands each tapped item, once, to its listener.
 */
public final class ViewEventObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public ViewEventObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        switch (kind) {
            case 3: {
                VoyagerBottomNavigationView view = (VoyagerBottomNavigationView) target;
                BottomNavItem item = ((Event<BottomNavItem>) value).getContentIfNotHandled();
                if (item != null && view.getBottomNavigationListener() != null) {
                    view.getBottomNavigationListener().onItemSelected(item);
                }
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown observer kind " + kind);
        }
    }
}
