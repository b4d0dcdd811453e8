package com.melrilia.livo.testing;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The working AES keys (16 characters) for the keys the code names by a placeholder: HttpEncryptUtils and the
 * stand-in server both read the system property {@code livo.key.<placeholder>}. The start command and the tests set
 * the same ones from here.
 */
public final class StandInKeys {
    public static final Map<String, String> KEYS = new LinkedHashMap<>();

    static {
        KEYS.put("YOUR_ENCRYPT_KEY", "0123456789abcde0");
        KEYS.put("YOUR_RESPONSE_DECRYPT_KEY", "0123456789abcde1");
        KEYS.put("ENCRYPT_KEY_PLACEHOLDER", "0123456789abcde2");
        KEYS.put("YOUR_HTTP_DECRYPT_KEY", "0123456789abcdef");
        // the medal wall's answer, which DecoBoardRequest reads with YOUR_ENCRYPT_KEY and UserDetailVM with this name
        KEYS.put("HTTP_DECRYPT_KEY_PLACEHOLDER", "0123456789abcde0");
    }

    private StandInKeys() {
    }

    public static void set() {
        KEYS.forEach((name, key) -> System.setProperty("livo.key." + name, key));
    }

    public static void clear() {
        KEYS.keySet().forEach(name -> System.clearProperty("livo.key." + name));
    }
}
