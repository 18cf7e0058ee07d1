/*
 * Hashes a string's UTF-8 bytes with MD5 and renders the 16-byte digest as 32 lowercase hex
 * characters.
 */
package app.billing.common;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5 {

    private Md5() {
    }

    public static String md5(final String s) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        try {
            byte[] bytes = s.getBytes("utf-8");
            digest.update(bytes, 0, bytes.length);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] md5 = digest.digest();
        StringBuffer strBuf = new StringBuffer();
        for (int i = 0; i < md5.length; i++) {
            // Masking turns a negative byte such as -1 into 255 so toHexString gives "ff" rather
            // than eight f's; a one-digit result such as "a" is padded to "0a" to keep two
            // characters per byte.
            String tmp = Integer.toHexString(0xFF & md5[i]);
            if (tmp.length() == 1) {
                tmp = "0" + tmp;
            }
            strBuf.append(tmp);
        }
        return strBuf.toString();
    }
}
