/*
 * Copies metadata from a camera2 capture result into an Exif builder: flash, crop size, JPEG
 * orientation, exposure time, aperture, ISO, focal length and white balance. Each value is read
 * from the wrapped result and written only when its key is present, so absent keys leave their
 * tags unset. Flash goes through two mappings, first from the camera2 constant to a flash-state
 * enum and then from that enum to an Exif bit field. The other overrides pass through values held
 * by the wrapped result.
 */
package app.camera.metadata;

import app.camera.support.e0_2;
import app.camera.support.i0_2;

import android.graphics.Rect;
import android.hardware.camera2.CaptureResult;
import android.os.Build;

import androidx.camera.core.impl.CameraCaptureMetaData$FlashState;
import androidx.camera.core.impl.utils.ExifData;

import b0.t0_2;

import java.util.concurrent.TimeUnit;

/**
 * An implementation of {@link e0_2} which has Exif metadata values
 * populated with the values retrieved from a capture result.
 */
public final class CaptureResultExifPopulator implements e0_2 {
  /**
   * Every read below casts this to u.c_2 and queries its b field, so an instance of any other type
   * fails with ClassCastException.
   */
  public final b0.g captureResult;


  public CaptureResultExifPopulator(b0.g captureResult) {
    this.captureResult = captureResult;
  }

  /**
   * Populates the given {@link ExifData.b_2} with the metadata stored in the
   * capture result.
   *
   * @param builder The object to set the values on.
   */
  @Override
  public void a(ExifData.b_2 builder) {
    // Flash
    CameraCaptureMetaData$FlashState flashState = CameraCaptureMetaData$FlashState.UNKNOWN;
    Integer flashStateInteger =
      ((u.c_2) captureResult).b.get(CaptureResult.FLASH_STATE);
    // A missing flash key leaves the state UNKNOWN, which skips both flash tags.
    if (flashStateInteger != null) {
      switch (flashStateInteger) {
        case CaptureResult.FLASH_STATE_READY:
          flashState = CameraCaptureMetaData$FlashState.READY;
          break;
        case CaptureResult.FLASH_STATE_FIRED:
        // Partial firing counts as fired.
        case CaptureResult.FLASH_STATE_PARTIAL:
          flashState = CameraCaptureMetaData$FlashState.FIRED;
          break;
        case CaptureResult.FLASH_STATE_UNAVAILABLE:
        case CaptureResult.FLASH_STATE_CHARGING:
          flashState = CameraCaptureMetaData$FlashState.NONE;
          break;
        default:
          // Unrecognized values are logged, and the state stays UNKNOWN.
          i0_2.b("C2CameraCaptureResult",
            "Undefined flash state: " + flashStateInteger);
          break;
      }
    }

    flash:
    if (flashState != CameraCaptureMetaData$FlashState.UNKNOWN) {
      int flashMode = 0;
      switch (flashState) {
        case NONE:
          // NONE sets 0x20 and falls into READY, which adds nothing, so it writes Flash 32 without
          // a LightSource tag.
          flashMode |= 0x20; // No flash function.
          // fall through
        case READY:
          flashMode |= 0x0; // Flash did not fire.
          break;
        case FIRED:
          flashMode |= 0x1; // Flash fired.
          break;
        default:
          i0_2.h("ExifData", "Unknown flash state: " + flashState);
          // Breaking out of the labeled block skips writing any flash tag.
          break flash;
      }

      // Fired
      if ((flashMode & 0x1) == 0x1) {
        // A fired flash sets LightSource to flash (4).
        builder.c("LightSource", String.valueOf(4), builder.a);
      }
      builder.c("Flash", String.valueOf(flashMode), builder.a);
    }

    // Resolution
    Rect cropRegion =
      ((u.c_2) captureResult).b.get(CaptureResult.SCALER_CROP_REGION);
    // Width and height are those of the scaler crop rectangle.
    if (cropRegion != null) {
      builder.c("ImageWidth", String.valueOf(cropRegion.width()), builder.a);
      builder.c("ImageLength", String.valueOf(cropRegion.height()), builder.a);
    }

    // Orientation
    Integer jpegOrientation =
      ((u.c_2) captureResult).b.get(CaptureResult.JPEG_ORIENTATION);
    if (jpegOrientation != null) {
      builder.d(jpegOrientation);
    }

    // Exposure time
    Long exposureTimeLong =
      ((u.c_2) captureResult).b.get(CaptureResult.SENSOR_EXPOSURE_TIME);
    if (exposureTimeLong != null) {
      // Converts nanoseconds to seconds: 33,333,333 ns becomes 0.033333333.
      double exposureTimeSeconds = (double) exposureTimeLong / TimeUnit.SECONDS.toNanos(1L);
      builder.c("ExposureTime", String.valueOf(exposureTimeSeconds), builder.a);
    }

    // Aperture
    Float apertureFloat =
      ((u.c_2) captureResult).b.get(CaptureResult.LENS_APERTURE);
    if (apertureFloat != null) {
      builder.c("FNumber", String.valueOf(apertureFloat.floatValue()), builder.a);
    }

    // ISO
    Integer iso = ((u.c_2) captureResult).b.get(CaptureResult.SENSOR_SENSITIVITY);
    if (iso != null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // Apply the post-RAW sensitivity boost, given in percent.
        Integer rawSensorDigitalGainPercent = ((u.c_2) captureResult).b
          .get(CaptureResult.CONTROL_POST_RAW_SENSITIVITY_BOOST);
        if (rawSensorDigitalGainPercent != null) {
          // The percent is cast to a whole factor before multiplying, so 100 gives 1, 250 gives 2,
          // and anything under 100 gives 0.
          iso *= (int) ((float) rawSensorDigitalGainPercent / 100f);
        }
      }

      builder.c("SensitivityType", String.valueOf(3), builder.a);
      // Clamped to 65535, so an ISO of 70000 is written as 65535.
      builder.c("PhotographicSensitivity", String.valueOf(Math.min(0xFFFF, iso)), builder.a);
    }

    // Focal length
    Float focalLength = ((u.c_2) captureResult).b.get(CaptureResult.LENS_FOCAL_LENGTH);
    if (focalLength != null) {
      // Stored as a truncated rational in thousandths: 4.25 mm becomes 4250/1000.
      builder.c("FocalLength", (long) (focalLength * 1000) + "/1000", builder.a);
    }

    // White balance
    Integer whiteBalanceModeInteger = ((u.c_2) captureResult).b.get(CaptureResult.CONTROL_AWB_MODE);
    if (whiteBalanceModeInteger != null) {
      ExifData.WhiteBalanceMode whiteBalanceMode = ExifData.WhiteBalanceMode.AUTO;
      // Only AWB off counts as manual; every other mode writes 0.
      if (whiteBalanceModeInteger == CaptureResult.CONTROL_AWB_MODE_OFF) {
        whiteBalanceMode = ExifData.WhiteBalanceMode.MANUAL;
      }
      String whiteBalanceValue;
      switch (whiteBalanceMode) {
        case AUTO:
          whiteBalanceValue = String.valueOf(0);
          break;
        case MANUAL:
          whiteBalanceValue = String.valueOf(1);
          break;
        default:
          whiteBalanceValue = null;
          break;
      }
      builder.c("WhiteBalance", whiteBalanceValue, builder.a);
    }
  }

  @Override
  public t0_2 b() {
    return ((u.c_2) captureResult).a;
  }

  @Override
  public long getTimestamp() {
    return ((u.c_2) captureResult).e();
  }

  @Override
  public int c() {
    // Always returns 0, whatever the capture result holds.
    return 0;
  }
}
