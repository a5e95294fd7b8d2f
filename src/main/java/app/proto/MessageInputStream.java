/*
 * Exposes a protobuf message as an InputStream that serializes lazily. The message is held until
 * the first read or drain. Then it is either written straight to the destination or copied into a
 * ByteArrayInputStream that later reads consume. After any call, at most one of message and buffer
 * is non-null. Once both are null, available reports zero and reads return -1.
 */
package app.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import common.ArgumentChecker;

import stream.SizedStream;
import stream.StreamWriter;

public final class MessageInputStream extends InputStream implements StreamWriter, SizedStream {
	public final Parser<?> parser;

	public MessageLite message;
	public ByteArrayInputStream buffer;

	public MessageInputStream(MessageLite message, Parser<?> parser) {
		this.message = message;
		this.parser = parser;
	}

	@Override
	public int available() {
		// Before serialization, the serialized size is exactly the number of bytes the stream will
		// yield.
		if (message != null) {
			return message.getSerializedSize();
		} else if (buffer != null) {
			return buffer.available();
		} else {
			return 0;
		}
	}

	@Override
	public int drainTo(OutputStream outputStream) throws IOException {
		int count = 0;
		if (message != null) {
			// The size is taken before writeTo because the message is dropped right after, and
			// that size is the returned count.
			count = message.getSerializedSize();
			message.writeTo(outputStream);
			message = null;
		} else if (buffer != null) {
			ExtensionRegistryLite registry = ProtoUtils.extensionRegistry;
			ArgumentChecker.checkNotNull(buffer, "inputStream cannot be null!");
			ArgumentChecker.checkNotNull(outputStream, "outputStream cannot be null!");
			// Copies the pending buffer in 8192-byte chunks until read returns -1; the long total
			// is narrowed to int on return.
			byte[] chunk = new byte[8192];
			long total = 0L;
			while (true) {
				int read = ((InputStream) buffer).read(chunk);
				if (read == -1) {
					count = (int) total;
					buffer = null;
					return count;
				}
				outputStream.write(chunk, 0, read);
				total += (long) read;
			}
		}
		return count;
	}

	@Override
	public int read() {
		if (message != null) {
			// A single-byte read forces full serialization into an array, so later reads continue
			// from the next byte.
			buffer = new ByteArrayInputStream(message.toByteArray());
			message = null;
		}
		if (buffer != null) {
			return buffer.read();
		} else {
			return -1;
		}
	}

	@Override
	public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
		if (message != null) {
			int size = message.getSerializedSize();
			// An empty message serializes to no bytes, so the stream is at its end at once.
			if (size == 0) {
				message = null;
				this.buffer = null;
				return -1;
			}
			// Example: a 40-byte message read with byteCount 64 is written into buffer from
			// byteOffset onward and 40 is returned; checkNoSpaceLeft confirms that exactly size
			// bytes were written.
			if (byteCount >= size) {
				// The buffer can hold the output of message.writeTo(output).
				CodedOutputStream output = CodedOutputStream.newInstance(buffer, byteOffset, size);
				message.writeTo(output);
				output.flush();
				output.checkNoSpaceLeft();
				message = null;
				this.buffer = null;
				return size;
			}
			// The buffer is too small; copy the message into an array to be streamed later.
			this.buffer = new ByteArrayInputStream(message.toByteArray());
			message = null;
		}
		if (this.buffer != null) {
			return this.buffer.read(buffer, byteOffset, byteCount);
		} else {
			return -1;
		}
	}
}
