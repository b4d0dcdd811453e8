/*
 * Decompresses a gzip byte array into a UTF-8 string by reading it in 256-byte chunks. Null or
 * empty input returns an empty string without creating a decoder.
 */
package com.melrilia.livo.lib.msgconnection;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class GzipUtils {
    public static String gunzipToString(byte[] in) throws IOException {
        if (in == null || in.length == 0) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream byteIn = new ByteArrayInputStream(in);
        InputStream gin = new GZIPInputStream(byteIn);
        try {
            byte[] buf = new byte[256];
            int len;
            while ((len = gin.read(buf)) >= 0) {
                out.write(buf, 0, len);
            }
        } finally {
            // Closing in finally releases the decoder even when corrupt data makes read throw, and
            // that IOException still reaches the caller.
            gin.close();
        }
        return out.toString("UTF-8");
    }
}
