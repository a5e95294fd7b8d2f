package app.camera.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;

/**
 * Layout that holds marker views.
 */
public class MarkerContainer extends FrameLayout {

  /**
   * Starts empty. A put with an existing key replaces the earlier view.
   */
  public final HashMap<Integer, View> viewCache = new HashMap<>();

  /**
   * Instantiates a marker container for the given view context.
   *
   * @param context View context.
   */
  public MarkerContainer(Context context) {
    super(context);
  }
}
