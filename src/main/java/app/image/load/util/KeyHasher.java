package app.image.load.util;

import app.common.PasswordEncoder;

/**
 * Hashes cache keys: MD5 of the UTF-8 bytes as lower-case hex, the digest PasswordEncoder makes.
 */
public class KeyHasher {

    public static String hash(String key) {
        return PasswordEncoder.encode(key.toString());
    }
}
