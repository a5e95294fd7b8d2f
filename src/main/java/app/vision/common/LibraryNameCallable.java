/*
 * Callable whose call returns the version that VersionLookup's shared instance reports for the
 * "vision-common" library.
 */
package app.vision.common;

import java.util.concurrent.Callable;

import versioning.VersionLookup;

public final class LibraryNameCallable implements Callable {
  public static final Callable INSTANCE = new LibraryNameCallable();

  @Override
  public Object call() {
    return VersionLookup.instance.versionOf("vision-common");
  }
}
