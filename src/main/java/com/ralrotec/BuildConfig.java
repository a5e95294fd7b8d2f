// The app's build constants (what the Android build plugin generates; written by hand, for the one the
// settings screen reads): a release build of the production flavour, so the QA settings stay hidden.
package com.ralrotec;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ralrotec";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
}
