// Stand-in for the chinaums mpos native crypto library (key making, decryption and check values of the QMF pay SDK).
package com.chinaums.mpos.net;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class MposLib {

    /** The decryption key (24 bytes, triple DES) made from a temporary key. */
    public static byte[] a(String secret) {
        return key(secret, "enc");
    }

    /** The check-value key made from a temporary key. */
    public static byte[] b(String secret) {
        return key(secret, "mac");
    }

    /** The 8-byte check value of data: the last block of its triple DES CBC encryption (zero padded). */
    public static byte[] c(byte[] data, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"),
                    new javax.crypto.spec.IvParameterSpec(new byte[8]));
            byte[] out = cipher.doFinal(Arrays.copyOf(data, (data.length + 7) / 8 * 8));
            return Arrays.copyOfRange(out, out.length - 8, out.length);
        } catch (Exception e) {
            return new byte[8];
        }
    }

    /** Decrypts data with a triple DES key; null when it can't. */
    public static byte[] b(byte[] data, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DESede"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] key(String secret, String use) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(use.getBytes("UTF-8"));
            return Arrays.copyOf(digest.digest(secret.getBytes("UTF-8")), 24);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
