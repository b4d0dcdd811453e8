/*
 * Small byte-array helpers: big-endian short writing, lowercase hex encoding and bounded copying.
 */
package com.melrilia.livo.biz.base.utils;

public class ByteUtils {

    /**
     * 把 short 按大端顺序写入 buf 的 offset 处
     */
    public static void writeShort(byte[] buf, int offset, short s) {
        // 0x1234 writes 0x12 then 0x34. The caller must leave two bytes free at offset.
        buf[offset] = (byte) (s >> 8);
        buf[offset + 1] = (byte) s;
    }

    public static String toHexString(byte[] b) {
        if (b == null || b.length <= 0) {
            return null;
        }

        final StringBuffer buffer = new StringBuffer(b.length * 2);
        for (int i = 0; i < b.length; ++i) {
            // Pads values below 0x10, so 0x0A gives "0a" and -1 gives "ff". Null or empty input
            // returns null.
            if ((b[i] & 0xFF) < 0X10) {
                buffer.append("0");
            }
            buffer.append(Long.toString(b[i] & 0xFF, 16));
        }
        return buffer.toString();
    }

    public static byte[] copyOfRange(byte[] original, int start, int range) {
        int originalLength = original.length;
        if (start < 0 || start + range > originalLength) {
            return null;
        }
        // A negative range copies from start to the end of the array.
        if (range < 0)
            range = original.length-start;
        byte[] results = new byte[range];
        for (int i = 0; i < range; ++i)
        {
            results[i] = original[i+start];
        }
        return results;
    }
}
