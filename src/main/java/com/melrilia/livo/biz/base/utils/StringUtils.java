/*
 * Measures and cuts strings for display. A character counts as width 2 when its default-charset
 * encoding needs two or more bytes, and as width 1 otherwise. truncateByWidth and
 * truncateWithEllipsis cut by that width, while subStringEllipsize and safeSubstring cut by code
 * points. getStringRes reads resources through BizUtils.getContext() and returns an empty string
 * when that fails.
 */
package com.melrilia.livo.biz.base.utils;

import android.text.TextUtils;

import com.melrilia.livo.lib.utils.HLog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public static int getCharLength(String input) {
        if (TextUtils.isEmpty(input)) {
            return 0;
        }
        int valueLength = 0;
        int normalCount = 0;
        int fullCount = 0;
        for (int i = 0; i < input.length(); i++) {
            String temp = String.valueOf(input.charAt(i));
            // e.g. "ab中" measures 1 + 1 + 2 = 4 under a UTF-8 default charset.
            if (temp.getBytes().length < 2) {
                normalCount++;
            } else {
                fullCount++;
            }
        }

        valueLength = normalCount + fullCount * 2;
        return valueLength;
    }

    public static String truncateByWidth(String nickname, int width) {
        StringBuilder myBuilder = new StringBuilder();
        int valueLength = 0;
        int normalCount = 0;
        int fullCount = 0;
        for (int i = 0; i < nickname.length(); i++) {
            String temp = String.valueOf(nickname.charAt(i));
            if (temp.getBytes().length < 2) {
                normalCount++;
            } else {
                fullCount++;
            }
            // The width is checked before appending, so the character that would cross the limit
            // is dropped and the loop ends: "ab中文" with width 3 yields "ab".
            valueLength = normalCount + fullCount * 2;
            if (valueLength > width) {
                break;
            }
            myBuilder.append(temp);
        }
        return myBuilder.toString();
    }

    public static String truncateWithEllipsis(String userName, int width,
            boolean useEllipsis) {
        StringBuilder result = new StringBuilder();
        result.append(StringUtils.truncateByWidth(userName, width));
        // "..." is added whenever requested, whether or not anything was cut.
        if (useEllipsis) {
            result.append("...");
        }
        return result.toString();
    }

    public static List<Integer> indexesOf(String str, int from, String sub) {
        List<Integer> indexes = new ArrayList<Integer>();
        // Each call records the match at or after from, then recurses from the next match, so
        // searching "abab" from 0 for "b" gives [1, 3]. If nothing matches from the start, the -1
        // is still recorded, giving [-1]. Recursion depth grows with the number of matches.
        if (from != -1) {
            int to = str.indexOf(sub, from);
            indexes.add(to);
            List<Integer> allTemp =
                    StringUtils.indexesOf(str, str.indexOf(sub, to + 1), sub);
            indexes.addAll(allTemp);
        }
        return indexes;
    }

    public static String getStringRes(int id, Object... formatArgs) {
        // Any exception, such as a missing resource or bad format arguments, ends in an empty
        // string.
        try {
            if (BizUtils.getContext() != null) {
                return BizUtils.getContext().getString(id, formatArgs);
            }
        } catch (Exception ex) {
        }
        return "";
    }

    public static boolean containsChinese(String src) {

        try {
            if (TextUtils.isEmpty(src))
                return false;

            // Matches the basic CJK Unified Ideographs range only, and a single hit is enough.
            String regStr = "[\u4e00-\u9fa5]";
            Pattern p = Pattern.compile(regStr);
            Matcher m = p.matcher(src);
            return m.find();
        } catch (Exception e) {
            HLog.logInfo("StringUtils", "hasZh error,"+e);
        }
        return false;
    }

    /**
     * Cuts src to subLengh code points if it is longer, optionally appending "...".
     */
    public static String subStringEllipsize(String src, int subLengh,
            boolean hasEllipsis) {
        if (!TextUtils.isEmpty(src)) {
            if (src.length() > subLengh) {
                if (hasEllipsis) {
                    return StringUtils.safeSubstring(src, 0, subLengh) + "...";
                } else {
                    return StringUtils.safeSubstring(src, 0, subLengh);
                }
            } else {
                return src;
            }
        } else {
            return "";
        }
    }

    /**
     * Substring by code point offsets, falling back to char offsets.
     */
    public static String safeSubstring(String str, int beginIndex, int endIndex) {
        String result = "";
        try {
            // Offsets are counted in code points, so a surrogate pair is never split. For a string
            // of a letter, an emoji and a letter, 0 to 2 keeps the letter and the whole emoji. If
            // the offsets run past the end, the catch retries with plain char indexes, which can
            // itself throw.
            int realBeginIndex = str.offsetByCodePoints(0, beginIndex);
            int realEndIndex = str.offsetByCodePoints(0, endIndex);
            result = str.substring(realBeginIndex, realEndIndex);
        } catch (Exception e) {
            result = str.substring(beginIndex, endIndex);
        }

        return result;
    }

}
