package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A basic InputStream filter that takes an InputStream and an EXIF orientation
 * value. The filtered InputStream will return a simple EXIF segment containing
 * only orientation data before passing through any remaining data in the wrapped
 * InputStream.
 *
 * <p>mark()/reset() are not supported.
 */
public final class ExifInjectStream extends FilterInputStream
{
    public final byte orientation;
    public int bytesRead;

    public static final byte[] EXIF_HEADER = new byte[]
    {
        (byte) 0xFF, (byte) 0xE1, // EXIF segment
        0x00, 0x1C,               // Segment is 28 bytes long

        0x45, 0x78, 0x69, 0x66, 0x00, 0x00, // "Exif\0\0"

        0x4D, 0x4D, 0x00, 0x00, // MM - Big-endian, $00 $00 - reserved

        0x00, 0x00, 0x00, 0x08, // IFD offset

        // IFD
        0x00, 0x01, // One entry

        0x01, 0x12, // Orientation key

        0x00, 0x02, // Entry type

        0x00, 0x00, 0x00, 0x01, // Number of values in entry

        0x00, // Orientation value, high byte; the low byte is injected after the header
    };

    public static final int EXIF_HEADER_LENGTH = EXIF_HEADER.length;
    public static final int EXIF_SEGMENT_END = EXIF_HEADER_LENGTH + 2;

    /**
     * Creates a new InputStream prefixed with an EXIF segment that sets the JPEG
     * orientation flag to some other value.
     *
     * @param in The InputStream containing the JPEG data to change.
     * @param orientation The EXIF orientation value to inject, from -1 to 8.
     */
    public ExifInjectStream(InputStream in, int orientation) {
      super(in);

      if (orientation < -1 || orientation > 8) {
        throw new IllegalArgumentException(
            "Cannot add invalid orientation: " + orientation);
      }
      this.orientation = (byte) orientation;
    }

    /** Always returns false */
    @Override
    public boolean markSupported() {
      return false;
    }

    /** Reset is not supported; fails with UnsupportedOperationException */
    @Override
    public void reset() {
      throw new UnsupportedOperationException();
    }

    /** Mark is not supported; fails with UnsupportedOperationException */
    @Override
    public void mark(int readlimit) {
      throw new UnsupportedOperationException();
    }

    /** Return a single byte from the EXIF segment or wrapped InputStream */
    @Override
    public int read() throws IOException {
      final int result;
      if (bytesRead < 2 || bytesRead > EXIF_SEGMENT_END) {
        // Read SOI, or EXIF section of stream once it's already in place.
        result = super.read();
      } else if (bytesRead == EXIF_SEGMENT_END) {
        // Inject orientation value at this position in stream.
        result = orientation;
      } else {
        result = EXIF_HEADER[bytesRead - 2] & 0xff;
      }

      if (result != -1) {
        bytesRead++;
      }

      return result;
    }

    /** Returns count bytes read from EXIF segment and/or wrapped InputStream */
    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
      final int result;

      if (bytesRead > EXIF_SEGMENT_END) {
        result = super.read(buffer, offset, count);
      } else if (bytesRead == EXIF_SEGMENT_END) {
        buffer[offset] = orientation;
        result = 1;
      } else if (bytesRead < 2) {
        result = super.read(buffer, offset, 2 - bytesRead);
      } else {
        result = Math.min(EXIF_SEGMENT_END - bytesRead, count);
        System.arraycopy(EXIF_HEADER, bytesRead - 2, buffer, offset, result);
      }

      if (result > 0) {
        bytesRead += result;
      }

      return result;
    }

    /**
     * Skips bytes of the wrapped InputStream and counts them as read.
     */
    @Override
    public long skip(long byteCount) throws IOException {
      long skipped = super.skip(byteCount);

      if (skipped > 0) {
        bytesRead += skipped;
      }

      return skipped;
    }
}
