/*
 * OutputStream that takes a ZIP archive in chunks of any size and splits it as it arrives.
 * ZipEntryParser gathers header bytes; stored, non-directory entries become files under
 * outputDirectory, while other entries and everything from the end-of-archive header on go to
 * packWriter. remainingInFile and writtenBytes carry the position between calls; when both are
 * zero, the next bytes belong to a header.
 */
package app.shared;

import com.google.android.play.core.assetpacks.n_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ZipSliceOutputStream extends OutputStream {

  public final ZipEntryParser checkpointBuffer;
  public final File outputDirectory;
  public final n_2 packWriter;

  public ZipEntry currentEntry;
  public FileOutputStream currentFileStream;
  public long remainingInFile;
  public long writtenBytes;

  public ZipSliceOutputStream(File outputDirectory, n_2 packWriter) {
    this.checkpointBuffer = new ZipEntryParser();
    this.outputDirectory = outputDirectory;
    this.packWriter = packWriter;
  }

  @Override
  public void write(int b) throws IOException {
    write(new byte[] {(byte) b});
  }

  @Override
  public void write(byte[] b) throws IOException {
    write(b, 0, b.length);
  }

  @Override
  public void write(byte[] b, int off, int len) throws IOException {
    int pos = off;
    while (len > 0) {
      if ((remainingInFile == 0) && (writtenBytes == 0)) {
        int read = checkpointBuffer.parse(b, pos, len);
        // -1 means the chunk ended before a full header; the call returns without writing
        // anything.
        if (read == -1) {
          return;
        }
        pos += read;
        len -= read;
        ZipEntry entry = checkpointBuffer.getEntry();
        currentEntry = entry;
        if (entry.isEndOfArchive) {
          remainingInFile = 0;
          packWriter.k(currentEntry.headerBytes, currentEntry.headerBytes.length);
          writtenBytes = currentEntry.headerBytes.length;
        } else if (entry.isStored() && !currentEntry.isDirectory()) {
          packWriter.f(currentEntry.headerBytes);
          File file = new File(outputDirectory, currentEntry.name);
          String outputPath = outputDirectory.getCanonicalPath();
          // The canonical path must lie under outputDirectory plus a separator, so a name such as
          // ../x that resolves outside it throws IOException before any file is created.
          if (!file.getCanonicalPath().startsWith(outputPath + File.separator)) {
            throw new IOException("Entry is outside of the target directory: " + currentEntry.name);
          }
          file.getParentFile().mkdirs();
          remainingInFile = currentEntry.size;
          currentFileStream = new FileOutputStream(file);
        } else {
          packWriter.k(currentEntry.headerBytes, currentEntry.headerBytes.length);
          remainingInFile = currentEntry.size;
        }
      }
      if (!currentEntry.isDirectory()) {
        int toWrite;
        if (currentEntry.isEndOfArchive) {
          toWrite = len;
          // Appends at writtenBytes: after a 22-byte end header, a 10-byte chunk lands at offset
          // 22 and writtenBytes becomes 32.
          packWriter.h(writtenBytes, b, pos, len);
          writtenBytes += toWrite;
        } else if (currentEntry.isStored()) {
          // Capping at remainingInFile lets one chunk finish an entry and start the next header in
          // the same loop.
          toWrite = (int) Math.min(len, remainingInFile);
          currentFileStream.write(b, pos, toWrite);
          remainingInFile -= toWrite;
          if (remainingInFile == 0) {
            currentFileStream.close();
          }
        } else {
          toWrite = (int) Math.min(len, remainingInFile);
          // The offset is header length plus bytes already written: with a 30-byte header and size
          // 100, the first bytes go to 30, and after 40 bytes to 70.
          packWriter.h(
              currentEntry.headerBytes.length + currentEntry.size - remainingInFile,
              b,
              pos,
              toWrite);
          remainingInFile -= toWrite;
        }
        pos += toWrite;
        len -= toWrite;
      }
    }
  }
}
