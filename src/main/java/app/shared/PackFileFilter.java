/*
 * Accepts a file name only when all of it matches o_2.a; the directory argument is ignored.
 */
package app.shared;

import com.google.android.play.core.assetpacks.o_2;

import java.io.File;
import java.io.FilenameFilter;

public final class PackFileFilter implements FilenameFilter {

  public static final FilenameFilter FILTER = new PackFileFilter();

  @Override
  public boolean accept(File file, String s) {
    return o_2.a.matcher(s).matches();
  }

}
