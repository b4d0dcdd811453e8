package com.melrilia.livo.biz.base.utils;

/**
 * Standard Base64 (RFC 4648 alphabet, padded, no line breaks), as the server sends and expects it.
 */
public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    /**
     * Line breaks and other whitespace in the input are skipped.
     */
    public static byte[] decode(String data) {
        return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
    }
}
