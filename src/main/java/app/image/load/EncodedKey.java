/*
 * Cache key derived from a URL. The URL is percent-encoded once, keeping the listed reserved
 * characters literal, and its UTF-8 bytes are fed into a digest. Equality compares the KeyHasher
 * hashes of the two encoded strings, while hashCode is the encoded string's hash multiplied by 31.
 */
package app.image.load;

import android.net.Uri;
import android.text.TextUtils;

import app.image.load.util.KeyHasher;

import java.security.MessageDigest;

public class EncodedKey implements Key2 {

    public final String encodedUrl;
    public volatile byte[] keyBytes;

    public EncodedKey(String url) {
        // A null or empty URL is rejected with a NullPointerException rather than an
        // IllegalArgumentException.
        if (TextUtils.isEmpty(url)) {
            throw new NullPointerException("url must be can not null or empty");
        }
        this.encodedUrl = Uri.encode(url, "@#&=*+-_.,:!?()/~'%");
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // The bytes are computed once and reused. Two threads may both compute them, but they
        // always get equal arrays.
        if (keyBytes == null) {
            keyBytes = encodedUrl.getBytes(CHARSET);
        }
        messageDigest.update(keyBytes);
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof EncodedKey) {
            EncodedKey other = (EncodedKey) object;
            return KeyHasher.hash(encodedUrl).equals(KeyHasher.hash(other.encodedUrl));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hashCode = encodedUrl.hashCode();
        hashCode = (hashCode * 31);
        return hashCode;
    }
}
