/*
 * Callback with a single refresh method that takes and returns nothing.
 */
package app.history;

public interface HistoryRefreshCallback {
   void refresh();
}
