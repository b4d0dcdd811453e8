/*
 * AES string helpers: encrypt turns UTF-8 text into Base64 ciphertext, and decrypt reverses it.
 * Each first resolves its key name through resolveKey and uses the ASCII bytes of the result
 * directly as the AES key, so their length must be a valid AES key size or init fails. Every
 * failure is rethrown as an unchecked RuntimeException.
 */
package com.melrilia.livo.biz.base.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class HttpEncryptUtils {
    public static final String defaultKey = "YOUR_AES_KEY_16B";
    public static final String utf8Charset = "UTF-8";

    /**
     * The key a call names: the system property "livo.key." + name when set (the server stand-in
     * reads the same one), else the name itself.
     */
    public static String resolveKey(String name) {
        // Example: resolveKey("abc") returns the property "livo.key.abc" when it is set, otherwise
        // "abc".
        return System.getProperty("livo.key." + name, name);
    }

    /**
     * 加密
     *
     * @param input 需要加密的内容
     * @return 加密后的内容
     */
    public static String encrypt(String input, String privateKey) {
        try {
            byte[] raw = resolveKey(privateKey).getBytes("ASCII");
            SecretKeySpec skeyspec = new SecretKeySpec(raw, "AES");
            // A bare "AES" transformation leaves mode and padding to the provider's defaults.
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, skeyspec);
            byte[] encrypted = cipher.doFinal(input.getBytes(utf8Charset));
            return Base64.encode(encrypted);

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 解密
     *
     * @return 解密后的内容
     */
    public static String decrypt(String input, String privateKey) {
        // Null or whitespace-only input is returned unchanged, without decrypting.
        if (input == null || input.trim().length() == 0) {
            return input;
        }
        try {
            byte[] raw = resolveKey(privateKey).getBytes("ASCII");
            System.out.println(raw.length);
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            // With NoPadding the decoded ciphertext must be a multiple of 16 bytes, or doFinal
            // throws.
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            byte[] result = cipher.doFinal(Base64.decode(input));
            String ret = new String(result);
            // Tabs and line breaks are removed everywhere, then outer whitespace is trimmed. The
            // bytes are decoded with the platform default charset.
            ret = ret.replaceAll("[\t\n\r]", "").trim();
            return ret;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
