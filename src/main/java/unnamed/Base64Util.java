package unnamed;

import java.nio.ByteBuffer;

/** Byte helpers of the payment SDK; Base64 hands on to {@link Base642}. */
public class Base64Util {

    public static String encode(byte[] data) throws Exception {
        return Base642.encodeToString(data, CharsetConfig.charset);
    }

    public static byte[] decode(String text) throws Exception {
        return Base642.decode(text.getBytes(CharsetConfig.charset));
    }

    /** A 4-byte big-endian length. */
    public static int bytesToInt(byte[] bytes) {
        return ByteBuffer.wrap(bytes).getInt();
    }

    /** The rest of an answer up to its last 8 bytes (the check value, read after it). */
    public static byte[] readBody(ByteBuffer buffer) {
        byte[] body = new byte[Math.max(0, buffer.remaining() - 8)];
        buffer.get(body);
        return body;
    }
}
