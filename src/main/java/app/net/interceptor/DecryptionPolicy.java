package app.net.interceptor;

import android.text.TextUtils;

import app.common.CryptoHelper;
import okhttp3.Request;

/**
 * Whether a response is to be decrypted: only once an AES key has been stored, since the server
 * encrypts responses with that key.
 */
public class DecryptionPolicy {

    public static boolean shouldDecrypt(Request request) {
        return !TextUtils.isEmpty(CryptoHelper.readPref("com.africanews.aeskey"));
    }
}
