package app.net.interceptor;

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
    public final Response decrypt(Response response, String str) throws IOException {
        ResponseBody body = response.body();
        if (body == null) {
            return response;
        }
        boolean z = false;
        try {
            MediaType contentType = body.contentType();
            String string = body.string();
            z = true;

            // the first 16 bytes of the payload are the IV
            byte[] decode = Base64.decode(string.getBytes("utf-8"), Base64.NO_WRAP);
            byte[] decode2 = Base64.decode(CryptoHelper.readPref(str), Base64.NO_WRAP);
            SecretKeySpec secretKeySpec = new SecretKeySpec(decode2, "AES");
            Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] bArr = new byte[16];
            System.arraycopy(decode, 0, bArr, 0, 16);
            instance.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(bArr));
            ResponseBody create = ResponseBody.create(contentType, instance.doFinal(decode, 16, decode.length - 16));
            return response.newBuilder()
                    .body(create)
                    .build();

        } catch (Exception e) {
            if (z) {
                App2.instance.getSharedPreferences("com.africanews.key", 0).edit()
                        .remove("com.africanews.aeskey").remove("com.africanews.ursid").commit();
            }
            e.printStackTrace();
            throw new IOException("Please check your internet connection and try again.");
        }
    }

    @Override public Response intercept(Chain chain)
            throws IOException {
        Request request = chain.request();
        Response proceed = chain.proceed(request);
        if (DecryptionPolicy.shouldDecrypt(request)) {
            return decrypt(proceed, "com.africanews.aeskey");
        }
        String encodedPath = request.url().encodedPath();
        return proceed;
    }
}
