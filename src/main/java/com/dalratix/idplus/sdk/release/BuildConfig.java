package com.dalratix.idplus.sdk.release;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.dalratix.idplus.sdk.release";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "noDeviceRisk";
  public static final int VERSION_CODE = 10;
  public static final String VERSION_NAME = "2.0.10release";
  public static final String BASE_URL = "https://service.example/";
  public static final String PUBLIC_KEY = "YOUR_PUBLIC_KEY";
  public static final boolean USE_DEVICE_RISK = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.dalratix.idplus.sdk.release";
}
