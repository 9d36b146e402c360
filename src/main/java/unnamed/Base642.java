/*
 * Encodes bytes to standard Base64 text with padding and a newline after every 76 output
 * characters, and decodes such text back. encodeToString maps each 3 input bytes to 4 ALPHABET
 * characters and pads a final 1 or 2 bytes with '='. decode skips whitespace, trims trailing '='
 * and whitespace, rebuilds bytes from 6-bit values, and returns null on any other character.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class Base642 {
    /**
     * 字母表，用来对二进制数据进行编码。
     */
    public static final byte[] ALPHABET = {
            (byte) 'A', (byte) 'B', (byte) 'C',
            (byte) 'D', (byte) 'E', (byte) 'F',
            (byte) 'G', (byte) 'H', (byte) 'I',
            (byte) 'J', (byte) 'K', (byte) 'L',
            (byte) 'M', (byte) 'N', (byte) 'O',
            (byte) 'P', (byte) 'Q', (byte) 'R',
            (byte) 'S', (byte) 'T', (byte) 'U',
            (byte) 'V', (byte) 'W', (byte) 'X',
            (byte) 'Y', (byte) 'Z', (byte) 'a',
            (byte) 'b', (byte) 'c', (byte) 'd',
            (byte) 'e', (byte) 'f', (byte) 'g',
            (byte) 'h', (byte) 'i', (byte) 'j',
            (byte) 'k', (byte) 'l', (byte) 'm',
            (byte) 'n', (byte) 'o', (byte) 'p',
            (byte) 'q', (byte) 'r', (byte) 's',
            (byte) 't', (byte) 'u', (byte) 'v',
            (byte) 'w', (byte) 'x', (byte) 'y',
            (byte) 'z', (byte) '0', (byte) '1',
            (byte) '2', (byte) '3', (byte) '4',
            (byte) '5', (byte) '6', (byte) '7',
            (byte) '8', (byte) '9', (byte) '+',
            (byte) '/'
    };

    /**
     * 将二进制数据编码成base64格式的文本，每76个字符换行
     *
     * @param binarydata 二进制数据对应的byte数组
     * @param enc        base64格式的文本的编码格式,建议为utf-8
     * @return base64格式的文本
     * @throws UnsupportedEncodingException 用户指定的字符集不支持
     */
    public static String encodeToString(byte[] binarydata, String enc)
            throws UnsupportedEncodingException {
        // The buffer covers the 4/3 expansion, 3 slack slots for the padded final group, and one
        // newline per 76 characters; for 3 input bytes that is 4 + 3 + 0 = 7 slots, of which 4 are
        // used.
        int encodedLen   = binarydata.length * 4 / 3;
        byte[] tmpBase64 = new byte[encodedLen + 3 + encodedLen / 76];
        // The 0 to 2 bytes past truncatedLen are left for the padding switch below.
        int truncatedLen = binarydata.length - binarydata.length % 3;
        int dest         = 0;
        int wrapTimes    = 0;

        for (int src = 0; src < truncatedLen; src += 3) {
            // Each 3 bytes split into four 6-bit indexes; for example 0x4D 0x61 0x6E gives 19, 22,
            // 5, 46, which is "TWFu".
            tmpBase64[dest++] = ALPHABET[(binarydata[src] & 0xff) >> 2];
            tmpBase64[dest++] =
                    ALPHABET[(binarydata[src] & 0x3) << 4 | (binarydata[src + 1] & 0xff) >> 4];
            tmpBase64[dest++] =
                    ALPHABET[(binarydata[src + 1] & 0xf) << 2 | (binarydata[src + 2] & 0xff) >> 6];
            tmpBase64[dest++] = ALPHABET[binarydata[src + 2] & 0x3f];
            // Subtracting wrapTimes ignores newlines already written, so a break follows every 76
            // Base64 characters, which is every 19 input groups; an input of exactly 57 bytes
            // therefore ends with a newline.
            if ((dest - wrapTimes) % 76 == 0 && dest != 0) {
                tmpBase64[dest++] = (byte) '\n';
                ++wrapTimes;
            }
        }

        // One leftover byte gives two characters and "==", e.g. 0x4D gives "TQ=="; two leftover
        // bytes give three characters and "=".
        switch (binarydata.length % 3) {
            case 1:
                tmpBase64[dest++] = ALPHABET[(binarydata[truncatedLen] & 0xff) >> 2];
                tmpBase64[dest++] = ALPHABET[(binarydata[truncatedLen] & 0x3) << 4];
                tmpBase64[dest++] = (byte) '=';
                tmpBase64[dest++] = (byte) '=';
                break;
            case 2:
                tmpBase64[dest++] = ALPHABET[(binarydata[truncatedLen] & 0xff) >> 2];
                tmpBase64[dest++] =
                        ALPHABET[(binarydata[truncatedLen] & 0x3) << 4 | (binarydata[truncatedLen + 1] & 0xff) >> 4];
                tmpBase64[dest++] = ALPHABET[(binarydata[truncatedLen + 1] & 0xf) << 2];
                tmpBase64[dest++] = (byte) '=';
                break;
        }
        // Only the first dest bytes become text; an unknown enc throws
        // UnsupportedEncodingException.
        return new String(tmpBase64, 0, dest, enc);
    }

    public static byte[] decode(final byte[] source) {
        return decode(source, source.length);
    }

    /**
     * 将base64文本解码为二进制数据，遇到非法字符返回null
     */
    public static byte[] decode(final byte[] source, int len) {

        // The scratch buffer is sized from the raw length including whitespace and trimmed at the
        // end; inputs shorter than 4 bytes return an empty array before any character is checked.
        int decodedLen    = len / 4 * 3;
        if (decodedLen == 0) {
            return new byte[0];
        }
        byte[] outBuff    = new byte[decodedLen];
        int d             = 0;
        int equalsSignPos = 0;
        int cc            = 0;
        int eq            = 0;

        // 去掉末尾的空白字符和'='
        while (true) {
            byte chr = (source[len - 1]);

            if (chr == '\n' || chr == '\r' || chr == ' ' || chr == '\t') {
                --len;
            } else if (chr == '=') {
                --len;
                // equalsSignPos counts the stripped '=' signs and later decides how many trailing
                // bytes are emitted.
                ++equalsSignPos;
            } else {
                break;
            }
        }

        for (int i = 0; i < len; ++i) {
            byte chr = source[i];

            if (chr == '\n' || chr == '\r' || chr == ' ' || chr == '\t') {
                continue;
            }
            // Maps each character to its 6-bit value: A-Z to 0-25, a-z to 26-51, 0-9 to 52-61, '+'
            // to 62, '/' to 63.
            if (chr >= 'A' && chr <= 'Z') {
                chr -= 'A';
            } else if (chr >= 'a' && chr <= 'z') {
                chr = (byte) (chr - ('a' - 26));
            } else if (chr >= '0' && chr <= '9') {
                chr = (byte) (chr - ('0' - 52));
            } else if (chr == '+') {
                chr = 62;
            } else if (chr == '/') {
                chr = 63;
            } else {
                return null;
            }
            // eq keeps shifting left; the masks below read only its low 24 bits, which hold the
            // last four values.
            eq = (eq << 6) | chr;

            // d counts only significant characters, so every fourth one completes a 3-byte group
            // regardless of whitespace in between.
            if (d % 4 == 3) {
                outBuff[cc++] = (byte) ((eq & 0xFF0000) >> 16);
                outBuff[cc++] = (byte) ((eq & 0xFF00) >> 8);
                outBuff[cc++] = (byte) (eq & 0xFF);
            }
            ++d;
        }

        // Leftover values are shifted as if each '=' were a zero value: for "TQ==", eq is 19<<6|16
        // = 0x4D0, shifted 12 bits to 0x4D0000, giving byte 0x4D; one '=' gives two bytes.
        if (equalsSignPos > 0) {
            int num = eq << (6 * equalsSignPos);
            outBuff[cc++] = (byte) ((num & 0xFF0000) >> 16);
            if (equalsSignPos == 1) {
                outBuff[cc++] = (byte) ((num & 0xFF00) >> 8);
            }
        }
        // Copies exactly cc bytes so the unused buffer capacity is dropped.
        byte[] out = new byte[cc];
        System.arraycopy(outBuff, 0, out, 0, cc);

        return out;
    }
}
