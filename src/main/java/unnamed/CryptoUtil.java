package unnamed;

import com.chinaums.mpos.net.MposLib;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Builds the payment SDK's request packet, laid out like its answers (see Transport2.parseResponse):
 * transaction code (8), session token (32), body length (4), body encrypted with the key made from the
 * temporary key, and an 8-byte check value of the encrypted body (its first 1024 bytes).
 */
public class CryptoUtil {

    public static byte[] encrypt(byte[] payload, String code, String tempKey) throws Exception {
        byte[] body = payload.length == 0 ? payload : DesUtil.encrypt(payload, MposLib.a(tempKey));
        byte[] mac = body.length == 0 ? new byte[8]
                : MposLib.c(body.length > 1024 ? Arrays.copyOf(body, 1024) : body, MposLib.b(tempKey));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(field(code, 8));
        out.write(field(SessionManager.getToken(), 32));
        out.write(ByteBuffer.allocate(4).putInt(body.length).array());
        out.write(body);
        out.write(mac);
        return out.toByteArray();
    }

    private static byte[] field(String value, int length) throws Exception {
        byte[] bytes = value == null ? new byte[0] : value.getBytes(CharsetConfig.charset);
        byte[] field = new byte[length];
        Arrays.fill(field, (byte) ' ');
        System.arraycopy(bytes, 0, field, 0, Math.min(length, bytes.length));
        return field;
    }
}
