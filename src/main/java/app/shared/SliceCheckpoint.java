/*
 * Mutable record of five extraction fields with value-based equals, hashCode and toString; the
 * no-argument constructor leaves them at zero and null.
 */
package app.shared;

public final class SliceCheckpoint {

  public int fileExtractionStatus;

  public String filePath;

  public long fileOffset;

  public long remainingBytes;

  public int previousChunk;

  public SliceCheckpoint(
      int fileExtractionStatus,
      String filePath,
      long fileOffset,
      long remainingBytes,
      int previousChunk) {
    this.fileExtractionStatus = fileExtractionStatus;
    this.filePath = filePath;
    this.fileOffset = fileOffset;
    this.remainingBytes = remainingBytes;
    this.previousChunk = previousChunk;
  }

  public SliceCheckpoint() {}

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof SliceCheckpoint) {
      SliceCheckpoint that = (SliceCheckpoint) o;
      // filePath is compared null-safely, so two checkpoints with null paths and equal numbers are
      // equal.
      return (this.fileExtractionStatus == that.fileExtractionStatus)
          && ((this.filePath == null)
              ? (that.filePath == null)
              : this.filePath.equals(that.filePath))
          && (this.fileOffset == that.fileOffset)
          && (this.remainingBytes == that.remainingBytes)
          && (this.previousChunk == that.previousChunk);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in the next field; since the fields are mutable,
    // changing one after the object is placed in a hash set or map changes its hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= fileExtractionStatus;
    h$ *= 1000003;
    h$ ^= (filePath == null) ? 0 : filePath.hashCode();
    h$ *= 1000003;
    // A long is folded to an int by XORing its high and low halves: 0x100000002 gives 1 XOR 2 = 3.
    h$ ^= (int) ((fileOffset >>> 32) ^ fileOffset);
    h$ *= 1000003;
    h$ ^= (int) ((remainingBytes >>> 32) ^ remainingBytes);
    h$ *= 1000003;
    h$ ^= previousChunk;
    return h$;
  }

  @Override
  public String toString() {
    return "SliceCheckpoint{"
        + "fileExtractionStatus=" + fileExtractionStatus + ", "
        + "filePath=" + filePath + ", "
        + "fileOffset=" + fileOffset + ", "
        + "remainingBytes=" + remainingBytes + ", "
        + "previousChunk=" + previousChunk
        + "}";
  }

}
