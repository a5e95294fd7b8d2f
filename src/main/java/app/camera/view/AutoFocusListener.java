package app.camera.view;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import com.otaliastudios.cameraview.markers.AutoFocusTrigger;

/**
 * Marker that is notified about auto focus events.
 */
public interface AutoFocusListener {

  /**
   * Creates the marker view.
   *
   * @param context  Context
   * @param parent   Parent view
   * @return The marker view
   */
  View createMarkerView(Context context, ViewGroup parent);

  /**
   * Called when an autofocus starts.
   *
   * @param trigger      Auto focus trigger
   * @param center       Center point of the focus region
   */
  void onFocusStart(AutoFocusTrigger trigger, PointF center);

  /**
   * Called when an autofocus ends.
   *
   * @param trigger      Auto focus trigger
   * @param focused      Whether autofocus was successful
   * @param center       Center point of the focus region
   */
  void onFocusEnd(AutoFocusTrigger trigger, boolean focused, PointF center);
}
