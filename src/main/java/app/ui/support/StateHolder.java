package app.ui.support;

import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Exposes the current page as LiveData, a page setter and a three-argument filter callback.
 */
public interface StateHolder {
    Function3<Boolean, Integer, Integer, Unit> getFilter();

    LiveData<Integer> getPageLiveData();

    void setPage(int page);

    /** The same setter under the name the verification-code page calls (the height the resizing starts from). */
    default void setKeyboardHeight(int height) {
        setPage(height);
    }
}
