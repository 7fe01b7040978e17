package io.bytes;

import java.io.Closeable;
import java.io.IOException;

import okio.Buffer;
import okio.Timeout;

/**
 * Supplies a stream of bytes into a {@link Buffer}.
 */
public interface Source extends Closeable {
  /**
   * Reads up to {@code byteCount} bytes into {@code sink} and returns the number of bytes read.
   */
  long read(Buffer sink, long byteCount) throws IOException;

  /** Returns the timeout for this source. */
  Timeout timeout();

  /**
   * Releases the resources held by this source.
   */
  @Override void close() throws IOException;
}
