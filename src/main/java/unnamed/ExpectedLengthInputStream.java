/*
 * Wraps a stream and counts the bytes read through it. When the wrapped stream ends before
 * expectedLength bytes have arrived, that end becomes an IOException instead of a -1 result.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/*
ExpectedLengthInputStream 的作用很简单，就是给你一个 InputStream，如果你读到的数据提前结束了，
则通过抛出异常的方式告知你 InputStream 已经实际结束，而不是期望的结束。
*/
public final class ExpectedLengthInputStream extends FilterInputStream {
  public final long expectedLength;
  public int bytesRead;

  public static InputStream wrap(InputStream other, long expectedLength) {
    return new ExpectedLengthInputStream(other, expectedLength);
  }

  @Override
  public synchronized int available() throws IOException {
    // Gives the larger of the bytes still expected and what the wrapped stream has ready: expected
    // 100, read 40, available 10 gives 60.
    return (int) Math.max(expectedLength - bytesRead, in.available());
  }

  @Override
  public synchronized int read() throws IOException {
    int read = super.read();
    // A single-byte read counts as one byte, and -1 is passed through so the end of stream is
    // checked.
    countBytes(read >= 0 ? 1 : -1);
    return read;
  }

  @Override
  public int read(byte[] buffer) throws IOException {
    return read(buffer, 0 /*byteOffset*/, buffer.length /*byteCount*/);
  }

  @Override
  public synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    return countBytes(super.read(buffer, byteOffset, byteCount));
  }

  public final int countBytes(int read) throws IOException {
    if (read >= 0) {
      bytesRead += read;
    } else if (expectedLength - bytesRead > 0) {
      throw new IOException("Failed to read all expected data"
        + ", expected: " + expectedLength
        + ", but read: " + bytesRead);
    }
    return read;
  }

  public ExpectedLengthInputStream(InputStream in, long expectedLength) {
    super(in);
    this.expectedLength = expectedLength;
  }
}
