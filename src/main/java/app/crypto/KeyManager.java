/*
 * Makes sure an RSA key pair under the alias "crypto" exists in the Android keystore, creating one
 * when it does not. ensureKeyPair first runs the ensureKeyStore check and generates a pair only
 * when that check fails, so repeated calls leave an existing pair in place. KeyStoreUtil reads the
 * pair back under the same alias.
 */
package app.crypto;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.security.auth.x500.X500Principal;

public class KeyManager {

    public static KeyManager instance;

    /**
     * Creates the shared instance on first use; synchronized so that two concurrent first calls
     * cannot each create one.
     */
    public static synchronized KeyManager getInstance() {
        if (instance == null) {
            instance = new KeyManager();
        }
        return instance;
    }

    private boolean ensureKeyStore(Context context) {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            PrivateKey privateKey = (PrivateKey) keyStore.getKey("crypto", null);
            // A missing alias gives a null certificate, so this line throws and the catch returns
            // false.
            PublicKey publicKey = keyStore.getCertificate("crypto").getPublicKey();
            if (privateKey == null || publicKey == null) {
                return false;
            }
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    public boolean ensureKeyPair(Context context) {
        if (ensureKeyStore(context)) {
            return true;
        }
        Calendar instance = new GregorianCalendar();
        GregorianCalendar instance2 = new GregorianCalendar();
        // Field 1 is Calendar.YEAR, so the certificate runs from now until 100 years later.
        instance2.add(1, 100);
        try {
            KeyPairGenerator instance3 = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            // Below API 23 the older KeyPairGeneratorSpec is used; from 23 on, KeyGenParameterSpec
            // with purposes 3, that is encrypt (1) plus decrypt (2), and PKCS#1 padding.
            if (Build.VERSION.SDK_INT < 23) {
                instance3.initialize(new KeyPairGeneratorSpec.Builder(context).setAlias("crypto").setSubject(new X500Principal("CN=crypto")).setSerialNumber(BigInteger.valueOf(1337)).setStartDate(instance.getTime()).setEndDate(instance2.getTime()).build());
            } else {
                KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder("crypto", 3);
                builder.setCertificateSubject(new X500Principal("CN=crypto")).setEncryptionPaddings("PKCS1Padding").setCertificateSerialNumber(BigInteger.valueOf(1337)).setCertificateNotBefore(instance.getTime()).setCertificateNotAfter(instance2.getTime());
                instance3.initialize(builder.build());
            }
            instance3.generateKeyPair();
            return true;
        } catch (Exception e) {
        }
        return false;
    }

}
