/*
 * Reads the private and public halves of the keystore entry under alias "crypto", returning null
 * instead of throwing when the store cannot load or the entry is missing.
 */
package app.crypto;

import app.base.Base;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;

public class KeyStoreUtil extends Base {

    public static PrivateKey getPrivateKey() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            PrivateKey privateKey = (PrivateKey) keyStore.getKey("crypto", null);
            return privateKey;
        } catch (Exception e) {
        }
        return null;
    }

    public static PublicKey getPublicKey2() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // A missing entry makes getCertificate return null, so this throws and the method
            // returns null.
            PublicKey publicKey = keyStore.getCertificate("crypto").getPublicKey();
            return publicKey;
        } catch (Exception e) {
        }
        return null;
    }
}
