/*
 * Handles the keyboard action key for two screens, with the integer type choosing which one. On
 * the search screen the search action runs the query, closes the keyboard and clears focus. On the
 * login screen the done action submits the login. The return value tells the text view whether the
 * action was consumed.
 */
package app.ui.bindings;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrotec.ui.dashboard.ui.SearchPlugin;
import com.ralrotec.ui.login.LoginFragment;
import com.ralrotec.utils.ExtensionUtilsKt;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    /**
     * 0 selects the search screen; any other value selects the login screen.
     */
    public final int type;
    public final Object target;

    public EditorActionHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        int type = this.type;
        boolean handled = false;
        switch (type) {
            case 0:
                {
                    SearchPlugin plugin = (SearchPlugin) target;
                    // 3 is the keyboard's search action.
                    if (actionId == 3) {
                        // The current query is opened first, then the presenter's retry runs.
                        plugin.presenter.openNews(plugin.query);
                        plugin.presenter.onRetry();
                        EditText searchInput = plugin.searchInput;
                        if (searchInput != null) {
                            ExtensionUtilsKt.hideKeyboard(searchInput);
                        }
                        EditText input = plugin.searchInput;
                        if (input != null) {
                            input.clearFocus();
                        }
                        // For an empty query, onEmptyQuerySubmitted runs as well.
                        if (plugin.query.length() == 0) {
                            handled = true;
                        }
                        if (handled) {
                            plugin.onEmptyQuerySubmitted();
                        }
                        // Every search action is reported as handled, whether or not the query was
                        // empty.
                        handled = true;
                    }
                    // Other action IDs return false, so the text view applies its default
                    // handling.
                    return handled;
                }
            default:
                {
                    LoginFragment fragment = (LoginFragment) target;
                    // 6 is the keyboard's done action.
                    if (actionId == 6) {
                        fragment.submitLogin();
                        handled = true;
                    }
                    return handled;
                }
        }
    }
}
