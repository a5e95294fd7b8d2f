package app.ui.listener;

import android.view.View;

/**
 * An {@link android.view.View.OnClickListener} that is associated with an indexed value
 */
public final class IndexedClickListener implements View.OnClickListener {
  /**
   * The indexed click handler
   */
  public final IndexedClickHandler handler;

  /**
   * The indexed value
   */
  public final int index;

  /**
   * Initialize a new {@link IndexedClickListener} instance.
   *
   * @param handler The {@link IndexedClickHandler} instance
   * @param index   The index for the click listener
   */
  public IndexedClickListener(final IndexedClickHandler handler, final int index) {
    // The handler is not checked here; a null handler shows up only when a click arrives.
    this.handler = handler;
    this.index = index;
  }

  @Override
  public void onClick(final View view) {
    // Passes the stored index along with the view, so one handler can serve many views and tell
    // them apart by index.
    handler.onIndexedClick(index, view);
  }

  /**
   * A handler interface for the {@link IndexedClickListener}
   */
  public interface IndexedClickHandler {
    /**
     * Invoked when the view associated with an {@link IndexedClickListener} is clicked
     */
    void onIndexedClick(final int index, final View view);
  }
}
