/*
 * Stores string values in a named preferences file in encrypted form and reads them back
 * decrypted, both through CryptoUtil with the key from CryptoUtil.getKey. Both methods are
 * synchronized on the class, so a read and a write never interleave; each swallows every
 * Throwable, so failures show up as a null result or a silently skipped write.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 使用加密方式存储某些敏感信息
 */

public class EncryptedPrefs {

    /**
     * 读取并解密存储的值
     *
     * @param context  上下文
     * @param fileName 文件名
     * @param key      key
     * @return 解密后的值，若出错则为null
     */
    public synchronized static String getEncrypted(Context context, String fileName, String key) {
        if (context == null || StringUtil.isEmpty(fileName) || StringUtil.isEmpty(key)) {
            return null;
        }
        try {
            String value = PrefsUtil.getString(context, fileName, key, "");
            // A missing entry reads back as the empty default and is reported as null without
            // decrypting.
            if (StringUtil.isEmpty(value)) {
                return null;
            }
            return CryptoUtil.decrypt(CryptoUtil.getKey(), value);
        } catch (Throwable t) {
        }
        return null;
    }

    /**
     * 加密后保存值
     *
     * @param context  上下文
     * @param fileName 文件名
     * @param key      key
     * @param value    value
     */
    public synchronized static void putEncrypted(Context context, String fileName, String key, String value) {
        if (StringUtil.isEmpty(fileName) || StringUtil.isEmpty(key) || context == null) {
            return;
        }
        try {
            String encrypted = CryptoUtil.encrypt(CryptoUtil.getKey(), value);
            Map<String, String> map = new HashMap<>();
            map.put(key, encrypted);
            // Writes only this single entry through putAll.
            PrefsUtil.putAll(context, fileName, map);
        } catch (Throwable t) {
        }
    }

}
