package verify;

import androidx.lifecycle.LiveData;

import app.ui.support.StateHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Keeps the screen height for the keyboard-resizing state and hands out its keyboard callback
 * (visible, content height dp, root height dp).
 */
public final class KeyboardHelper {
    private final StateHolder resizing;

    public KeyboardHelper(StateHolder resizing) {
        this.resizing = resizing;
    }

    public void setScreenHeight(int screenHeight) {
        resizing.setPage(screenHeight);
    }

    /** The SMS page's name for the same height (its window's size in dp). */
    public void setWindowOffset(int windowHeight) {
        resizing.setPage(windowHeight);
    }

    /** The resizing state as LiveData (the SMS page observes it for the view's lifetime). */
    public LiveData<Integer> getPageLiveData() {
        return resizing.getPageLiveData();
    }

    public Function3<Boolean, Integer, Integer, Unit> getVisibilityListener() {
        return resizing.getFilter();
    }
}
