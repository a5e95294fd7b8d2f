/*
 * PackEntry subtype that adds a slice file path, a pack name and two numeric fields; the first
 * constructor argument and filePath go up to PackEntry.
 */
package app.shared;

public final class SliceEntry extends PackEntry {

  public final int compressionMethod;

  public final long fileSize;

  public final String sliceFilePath;

  public final String packName;

  public SliceEntry(
      int compressionMethod,
      String filePath,
      int fileSize,
      long length,
      String sliceFilePath,
      String packName) {
    super(compressionMethod, filePath);
    this.compressionMethod = fileSize;
    this.fileSize = length;
    this.sliceFilePath = sliceFilePath;
    this.packName = packName;
  }
}
