/*
 * Component interface that HistoryFragmentBase casts to when it injects HistoryFragment.
 */
package app.history;

import com.ralrotec.ui.history.main.HistoryFragment;

public interface HistoryFragmentInjector {
   void inject(HistoryFragment historyFragment);
}
