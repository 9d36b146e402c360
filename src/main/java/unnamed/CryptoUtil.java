package unnamed;

import com.chinaums.mpos.net.MposLib;

import android.content.Context;
import android.util.Base64;

import com.we.yykx.xahaha.app.App;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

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

    /** The key of EncryptedPrefs: made at random once per install and kept in the app's private files. */
    public static synchronized String getKey() {
        android.content.SharedPreferences prefs = App.getInstance().getSharedPreferences("crypto_key", Context.MODE_PRIVATE);
        String key = prefs.getString("key", null);
        if (key == null) {
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            key = Base64.encodeToString(bytes, Base64.NO_WRAP);
            prefs.edit().putString("key", key).apply();
        }
        return key;
    }

    /** AES-CBC with a random IV put before the cipher text; Base64 text. */
    public static String encrypt(String key, String value) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        byte[] body = aes(Cipher.ENCRYPT_MODE, key, iv).doFinal(value.getBytes("UTF-8"));
        byte[] out = Arrays.copyOf(iv, iv.length + body.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String key, String value) throws Exception {
        byte[] in = Base64.decode(value, Base64.NO_WRAP);
        Cipher cipher = aes(Cipher.DECRYPT_MODE, key, Arrays.copyOf(in, 16));
        return new String(cipher.doFinal(in, 16, in.length - 16), "UTF-8");
    }

    private static Cipher aes(int mode, String key, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
