/*
 * Encrypts a byte array with AES in CBC mode with PKCS5 padding, using a Base64 key stored in the
 * app's shared preferences. The result is one buffer that holds the random IV followed by the
 * ciphertext.
 */
package app.common;

import android.util.Base64;

import com.pelvitix.radio.App;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoHelper {
    // The random IV is written in front of the ciphertext.
    public static byte[] encrypt(String sk, byte[] data) throws Exception {
        // sk is the preference name, not the key itself; the stored value is Base64-decoded into
        // the raw AES key bytes.
        SecretKeySpec secretKeySpec = new SecretKeySpec(Base64.decode(readPref(sk), Base64.NO_WRAP), "AES");

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecureRandom secureRandom = new SecureRandom();
        byte[] iv = new byte[16];
        secureRandom.nextBytes(iv);
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));

        // Padded ciphertext always fills one block more than the data's full blocks, so the buffer
        // is 16 IV bytes plus that. For example, 20 data bytes give size 52, which rounds down to
        // 48, that is 16 + 32.
        int size = data.length + 32;
        byte[] dataToSend = new byte[size - size % 16];
        System.arraycopy(iv, 0, dataToSend, 0, 16);
        cipher.doFinal(data, 0, data.length, dataToSend, 16);
        return dataToSend;
    }

    public static String readPref(String key) {
        // Mode 0 is MODE_PRIVATE, and getString returns null when the key was never stored.
        return App.instance.getSharedPreferences("com.africanews.key", 0).getString(key, null);
    }
}
