/*
 * Holds camera capabilities in mutable public sets and numeric ranges, and answers whether one
 * setting value is supported. The supports method picks a collection from the setting's runtime
 * class. For facing, flash, HDR, white balance and picture format it uses the capability sets. For
 * audio, grid, mode, video codec, engine and preview it uses all values of the enum, so any value
 * of those types counts as supported. Any other setting class gets an empty list and is reported
 * unsupported.
 */
package app.util2;

import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.Engine;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Grid;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.controls.VideoCodec;
import com.otaliastudios.cameraview.controls.WhiteBalance;

import gestures.Gesture;
import gestures.GestureAction;

import settings.CameraSetting;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Contains information about the supported camera options.
 */
public abstract class CameraOptions {

  public Set<WhiteBalance> whiteBalances = new HashSet<>(5);
  public boolean exposureEnabled;
  public boolean pinchZoomEnabled;
  public boolean tapToFocusEnabled;
  public Set<Facing> facings = new HashSet<>(2);
  public Set<Flash> flashes = new HashSet<>(4);
  public Set<Hdr> hdrModes = new HashSet<>(2);

  public Set<Gesture> gestures = new HashSet<>(15);
  public Set<Gesture> videoGestures = new HashSet<>(5);
  public Set<GestureAction> pictureGestures = new HashSet<>(4);
  public Set<GestureAction> autoFocusGestures = new HashSet<>(3);

  /**
   * These four bounds stay 0 until assigned. The supports method never reads them.
   */
  public float minZoom;
  public float maxZoom;
  public float minExposure;
  public float maxExposure;

  public Set<PictureFormat> pictureFormats = new HashSet<>(2);
  /**
   * Sensor orientations and the gesture sets are not consulted by supports.
   */
  public Set<Integer> sensorOrientations = new HashSet<>(2);

  /**
   * Returns true if a given option is supported.
   *
   * @param option any option
   * @return true if supported
   */
  public final boolean supports(CameraSetting option) {
    // The option must be non-null, because getClass is called on it directly.
    Class<? extends CameraSetting> clazz = option.getClass();

    Collection<?> options;
    if (clazz.equals(Audio.class)) {
      options = Arrays.asList(Audio.values());
    } else if (clazz.equals(Facing.class)) {
      options = Collections.unmodifiableSet(facings);
    } else if (clazz.equals(Flash.class)) {
      options = Collections.unmodifiableSet(flashes);
    } else if (clazz.equals(Grid.class)) {
      options = Arrays.asList(Grid.values());
    } else if (clazz.equals(Hdr.class)) {
      options = Collections.unmodifiableSet(hdrModes);
    } else if (clazz.equals(Mode.class)) {
      options = Arrays.asList(Mode.values());
    } else if (clazz.equals(VideoCodec.class)) {
      options = Arrays.asList(VideoCodec.values());
    } else if (clazz.equals(WhiteBalance.class)) {
      options = Collections.unmodifiableSet(whiteBalances);
    } else if (clazz.equals(Engine.class)) {
      options = Arrays.asList(Engine.values());
    } else if (clazz.equals(Preview.class)) {
      options = Arrays.asList(Preview.values());
    } else if (clazz.equals(PictureFormat.class)) {
      options = Collections.unmodifiableSet(pictureFormats);
    } else {
      // An empty list makes the contains check below return false.
      options = Collections.emptyList();
    }
    // The unmodifiable wrappers are read-only views, so contains sees the current set contents.
    // For example, if flashes holds two values, a third Flash value returns false.
    return options.contains(option);
  }

}
