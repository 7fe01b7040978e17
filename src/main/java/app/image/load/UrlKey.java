/*
 * Encodes and digests a URL the same way as EncodedKey, but does not override equals or hashCode,
 * so two instances match only by identity. toString returns the encoded form.
 */
package app.image.load;

import android.net.Uri;
import android.text.TextUtils;

import java.net.URL;
import java.security.MessageDigest;

public class UrlKey implements Key2 {

    public final String encodedUrl;
    public URL url;
    public volatile byte[] digestBytes;


    public UrlKey(String url) {
        if (TextUtils.isEmpty(url)) {
            throw new NullPointerException("url must be can not null or empty");
        }
        this.encodedUrl = Uri.encode(url, "@#&=*+-_.,:!?()/~'%");
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // The bytes are built lazily, and a race between threads only repeats identical work.
        if (digestBytes == null) {
            digestBytes = encodedUrl.getBytes(CHARSET);
        }
        messageDigest.update(digestBytes);
    }

    @Override
    public String toString() {
        return encodedUrl;
    }
}
