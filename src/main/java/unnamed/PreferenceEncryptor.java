/*
 * Encrypts and decrypts preference strings with AES. Each preference name gives its own key, and
 * the ciphertext is stored as single-line Base64 text.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the values the app keeps in its preferences (logo, tier and points data) with AES under
 * a key derived from the preference's own name, and decrypts them again.
 */
public class PreferenceEncryptor {
    static SecretKeySpec keyFor(String name) throws Exception {
        // The name is put after a fixed package prefix and hashed with SHA-256. The first 16 of
        // the 32 digest bytes form an AES-128 key, so the same name always gives the same key.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(("com.root.cerra_rewards/" + name).getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, 0, 16, "AES");
    }

    public static String encrypt(String name, String value) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keyFor(name));
        // NO_WRAP keeps the result on one line, and decrypt must decode it with the same flag.
        return Base64.encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /** Throws when the value was not encrypted under that name. */
    public static String decrypt(String name, String value) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keyFor(name));
        return new String(cipher.doFinal(Base64.decode(value, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }
}
