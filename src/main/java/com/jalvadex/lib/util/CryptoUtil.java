package com.jalvadex.lib.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Opens the server's encrypted values: AES/ECB/PKCS5Padding under the first 16 bytes of the
 * SHA-256 of the key string, Base64 text.
 */
public class CryptoUtil {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String decrypt(String text, String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(digest, 0, 16, "AES"));
            return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot decrypt " + text, e);
        }
    }
}
