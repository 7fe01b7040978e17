package app.image.load.disk;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import app.city.AppUtils;
import app.image.load.Key2;

/**
 * Turns cache keys into file-safe names (SHA-256 hex of the key's digest bytes), remembering the
 * names already made.
 */
public class DownloadTask {

    public final Map<Key2, String> safeKeys = new HashMap<>();

    public String getSafeKey(Key2 key) {
        synchronized (safeKeys) {
            String safeKey = safeKeys.get(key);
            if (safeKey == null) {
                try {
                    MessageDigest digest = MessageDigest.getInstance("SHA-256");
                    key.updateDigest(digest);
                    safeKey = AppUtils.toHex(digest.digest());
                } catch (NoSuchAlgorithmException e) {
                    throw new IllegalStateException(e);
                }
                safeKeys.put(key, safeKey);
            }
            return safeKey;
        }
    }
}
