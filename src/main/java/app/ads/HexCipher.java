/*
 * Turns a hex string into bytes and decrypts them with AES, using a fixed 16-character text that
 * is stored in static fields before decrypt runs.
 */
package app.ads;

import android.app.Activity;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class HexCipher {
    public static byte[] aesKey;
    public static String keyText = "";

    public static byte[] decrypt(byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Reads the static aesKey, so decryptPayload must set it first; a null key makes
        // SecretKeySpec throw IllegalArgumentException.
        SecretKeySpec key = new SecretKeySpec(aesKey, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        // 2 = Cipher.DECRYPT_MODE
        cipher.init(2, key);
        return cipher.doFinal(data);
    }

    public static String decryptPayload(Activity activity, String payload) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String key = "MyActivity.class";
        keyText = key;
        // The 16 ASCII characters give 16 key bytes, which selects AES-128.
        aesKey = key.getBytes();
        byte[] decoded = decrypt(hexToBytes(payload));
        return new String(decoded);
    }

    public static byte[] hexToBytes(String str) {
        // Each pair of hex digits becomes one byte, so "0aff" yields {10, -1} because 255 narrows
        // to -1; an odd-length string drops its last digit and a non-hex pair throws
        // NumberFormatException.
        byte[] bytes = new byte[(str.length() / 2)];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = Integer.valueOf(str.substring(i * 2, (i * 2) + 2), 16).byteValue();
        }
        return bytes;
    }
}
