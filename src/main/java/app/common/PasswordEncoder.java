package app.common;

import java.nio.charset.StandardCharsets;

import download.util.RadioUtils;

/**
 * Hashes a password before it is sent, so the plain text never leaves the device: MD5 as
 * lower-case hex.
 */
public class PasswordEncoder {

    public static String encode(String password) {
        if (password == null) {
            return null;
        }
        return RadioUtils.md5Hex(password.getBytes(StandardCharsets.UTF_8));
    }
}
