/*
 * Computes MD5 digests of a file, a string, an input stream or a byte array. The first two return
 * a hex string from ByteUtils.toHexString, and the last two return the raw 16-byte digest. Read
 * and hashing exceptions caught here are reported by returning null rather than being rethrown.
 */
package com.melrilia.livo.biz.base.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /**
     * Streams the file through an 8192-byte buffer, so the whole file is never held in memory. A
     * missing file or a read error returns null, and the finally block closes the stream whenever
     * it was opened.
     */
    public static String hashFile(File file) {
        MessageDigest digest = null;
        FileInputStream in = null;
        byte[] buffer = new byte[8192];
        int len;
        try {
            try {
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }

            in = new FileInputStream(file);

            try {
                while ((len = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, len);
                }
                byte[] bytes = digest.digest();
                return ByteUtils.toHexString(bytes);
            } catch (IOException e) {
                return null;
            }
        } catch (FileNotFoundException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String hashString(String string) {
        if (string == null) {
            return null;
        }
        try {
            // getBytes() uses the platform default charset, so for non-ASCII text the digest
            // depends on that encoding.
            byte[] hash = string.getBytes();
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(hash);
            byte[] bytes = digest.digest();
            return ByteUtils.toHexString(bytes);
        } catch (Exception e) {
            return null;

        }
    }

    /**
     * Reads the stream to its end but does not close it, so the caller keeps ownership; any
     * Throwable, including a read error, yields null.
     */
    public static byte[] hashStream(InputStream inputStream) {

        if (inputStream == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            if (digest != null) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    digest.update(buffer, 0, len);
                }
                return digest.digest();
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Any exception from hashing, such as a null array, yields null.
     */
    public static byte[] hashBytes(byte[] data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(data);
            return digest.digest();
        } catch (Exception e) {
            return null;
        }
    }
}
