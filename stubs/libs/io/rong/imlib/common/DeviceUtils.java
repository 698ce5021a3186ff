// Stand-in for the not-served RongCloud IM lib (io.rong.imlib, 2.x API), an IM service that can't be
// had here: the short-MD5 helper used to build storage keys.
package io.rong.imlib.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceUtils {

    /**
     * @return 16 hex characters (the middle of the MD5 of the arguments joined together; a null
     * argument counts as empty), so the same arguments always give the same key.
     */
    public static String ShortMD5(String... args) {
        StringBuilder joined = new StringBuilder();
        if (args != null) {
            for (String arg : args) {
                if (arg != null) {
                    joined.append(arg);
                }
            }
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(joined.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.substring(8, 24);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
