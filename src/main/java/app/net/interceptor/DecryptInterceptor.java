/*
 * Decrypts response bodies for requests that DecryptionPolicy selects, using AES/CBC/PKCS5Padding
 * with a Base64 key read through CryptoHelper from the named preference. The body is Base64 text
 * whose decoded bytes hold the IV first and the ciphertext after it. Any failure becomes an
 * IOException, and if the body had already been read, stored key preferences are cleared.
 */
package app.net.interceptor;

import android.content.Context;
import android.util.Base64;

import lib.app.common.base.App2;
import app.common.CryptoHelper;

import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DecryptInterceptor implements Interceptor {
    public final Response decrypt(Response response, String keyPrefName) throws IOException {
        ResponseBody body = response.body();
        if (body == null) {
            return response;
        }
        // Set only after body.string() succeeds, so a failure while reading the body leaves the
        // stored key data untouched.
        boolean bodyConsumed = false;
        try {
            MediaType contentType = body.contentType();
            String bodyString = body.string();
            bodyConsumed = true;

            // the first 16 bytes of the payload are the IV
            byte[] payload = Base64.decode(bodyString.getBytes("utf-8"), Base64.NO_WRAP);
            byte[] keyBytes = Base64.decode(CryptoHelper.readPref(keyPrefName), Base64.NO_WRAP);
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // A payload shorter than 16 bytes makes arraycopy throw, and the catch turns that into
            // an IOException.
            byte[] iv = new byte[16];
            System.arraycopy(payload, 0, iv, 0, 16);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));
            // Decryption starts at offset 16 and covers the remaining length. For example, a
            // 48-byte payload gives a 16-byte IV and 32 ciphertext bytes, which is two AES blocks.
            ResponseBody decryptedBody = ResponseBody.create(contentType, cipher.doFinal(payload, 16, payload.length - 16));
            return response.newBuilder()
                    .body(decryptedBody)
                    .build();

        } catch (Exception e) {
            if (bodyConsumed) {
                App2.instance.getSharedPreferences("com.africanews.key", Context.MODE_PRIVATE).edit()
                        .remove("com.africanews.aeskey").remove("com.africanews.ursid").commit();
            }
            e.printStackTrace();
            throw new IOException("Please check your internet connection and try again.");
        }
    }

    @Override public Response intercept(Chain chain)
            throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (DecryptionPolicy.shouldDecrypt(request)) {
            return decrypt(response, "com.africanews.aeskey");
        }
        return response;
    }
}
