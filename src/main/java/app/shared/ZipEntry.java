/*
 * Mutable holder for one parsed ZIP header: name, size, compression method, whether it is partial
 * or the end-of-archive header, and its raw bytes. Equality and hashing cover all six fields, with
 * the byte array compared by content.
 */
package app.shared;

import java.util.Arrays;

public final class ZipEntry {

  /** The entry's file name. */
  public String name;

  /** The entry's size. */
  public long size;

  /** The header's compression method. */
  public int compressionMethod;

  /** Whether the header is partial header. */
  public boolean isPartial;

  /** Whether the header is an end of archive header. */
  public boolean isEndOfArchive;

  /** The header as raw bytes. */
  public byte[] headerBytes;

  public ZipEntry(
      String name,
      long size,
      int compressionMethod,
      boolean isPartial,
      boolean isEndOfArchive,
      byte[] headerBytes) {
    this.name = name;
    this.size = size;
    this.compressionMethod = compressionMethod;
    this.isPartial = isPartial;
    this.isEndOfArchive = isEndOfArchive;
    this.headerBytes = headerBytes;
  }

  public ZipEntry() {}

  /**
   * Names ending in "/" mark directories in ZIP archives; a null name counts as not a directory.
   */
  public boolean isDirectory() {
    return (name == null) ? false : name.endsWith("/");
  }

  /**
   * Compression method 0 is the ZIP code for stored, uncompressed data.
   */
  public boolean isStored() {
		return this.compressionMethod == 0;
	}

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof ZipEntry) {
      ZipEntry that = (ZipEntry) o;
      // Arrays.equals compares headerBytes element by element, so entries parsed from identical
      // headers are equal though their arrays are distinct objects; hashCode uses Arrays.hashCode
      // to match.
      return ((this.name == null)
                  ? (that.name == null)
                  : this.name.equals(that.name))
          && (this.size == that.size)
          && (this.compressionMethod == that.compressionMethod)
          && (this.isPartial == that.isPartial)
          && (this.isEndOfArchive == that.isEndOfArchive)
          && Arrays.equals(this.headerBytes, that.headerBytes);
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (name == null) ? 0 : name.hashCode();
    h$ *= 1000003;
    h$ ^= (int) ((size >>> 32) ^ size);
    h$ *= 1000003;
    h$ ^= compressionMethod;
    h$ *= 1000003;
    // Booleans are hashed as 1231 and 1237, the values Boolean.hashCode uses.
    h$ ^= isPartial ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= isEndOfArchive ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= Arrays.hashCode(headerBytes);
    return h$;
  }

  @Override
  public String toString() {
    return "ZipEntry{"
        + "name=" + name + ", "
        + "size=" + size + ", "
        + "compressionMethod=" + compressionMethod + ", "
        + "isPartial=" + isPartial + ", "
        + "isEndOfArchive=" + isEndOfArchive + ", "
        + "headerBytes=" + Arrays.toString(headerBytes)
        + "}";
  }

}
