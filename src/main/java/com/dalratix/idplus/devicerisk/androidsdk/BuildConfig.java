package com.dalratix.idplus.devicerisk.androidsdk;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String LIBRARY_PACKAGE_NAME = "com.dalratix.idplus.devicerisk.androidsdk";
  public static final String BUILD_TYPE = "release";
  public static final String BASE_URL = "https://ingestion.example/api/ingestion";
  public static final String PUBLIC_KEY = "YOUR_PUBLIC_KEY";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
