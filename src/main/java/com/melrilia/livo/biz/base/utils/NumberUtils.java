/*
 * Turns distances, counts and amounts into short display strings, and parses numeric strings with
 * a fallback value instead of an exception. The count formatters divide by 10000, 100000000 or
 * 1000000000000 and append a unit suffix, either from the static fields or passed in. The unit
 * fields are read once from string resources when the class loads. formatCountString and
 * formatCountFromString parse their input with parseLongOr, then apply the same thresholds as
 * formatCountWithUnits. bindCountToViews splits that result over two TextViews.
 */
package com.melrilia.livo.biz.base.utils;

import android.view.View;
import android.widget.TextView;

import com.melrilia.livo.biz.base.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class NumberUtils {

    /**
     * Read through StringUtils.getStringRes during class initialisation. If no context is
     * available at that moment, this is an empty string and stays so; hundredMillionUnit is loaded
     * the same way.
     */
    public static final String tenThousandUnit = StringUtils.getStringRes(R.string.hz);
    public static final String hundredMillionUnit = StringUtils.getStringRes(R.string.Cd);

    /**
     * Any value up to and including 0.5, zero and negatives too, shows as "0.5km". Larger values
     * get one decimal with DecimalFormat's default half-even rounding, e.g. 3.14 gives "3.1km";
     * the decimal separator follows the default locale.
     */
    public static String formatKm(float km) {
        if (km > 0.5) {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            String p = decimalFormat.format(km);
            return p + "km";
        } else {
            return "0.5km";
        }
    }

    /**
     * Null or unparsable input parses as 0, so it shows as "0.5km".
     */
    public static String formatKmFromString(String km) {
        float kmF = 0f;
        try {
            kmF = Float.parseFloat(km);
        } catch (Exception e) {
            kmF = 0f;
        }
        return formatKm(kmF);
    }

    public static String formatWanInt(int num) {
        String result = "";
        // e.g. 12345 becomes 1.2345 and prints as "1.2" plus tenThousandUnit; values below 10000,
        // negatives included, print as plain integers.
        if (num >= 10000) { // 说明可以换算成万
            DecimalFormat df = new DecimalFormat("0.0");
            result = df.format((float) num / 10000) + tenThousandUnit;
        } else {
            result = String.valueOf(num);
        }
        return result;
    }

    public static String formatWanLong(long n) {
        String result = "";
        // Same rule as formatWanInt for a long, e.g. 25000 gives "2.5" plus the unit.
        if (n >= 10000) { // 说明可以换算成万
            DecimalFormat df = new DecimalFormat("0.0");
            result = df.format((float) n / 10000) + tenThousandUnit;
        } else {
            result = String.valueOf(n);
        }
        return result;
    }

    public static String padTwoDigits(int num) {
        String result = "";
        // Only values below 10 get a leading zero: 7 gives "07", while 12 stays "12".
        if (num < 10) {
            result = "0" + num;
        } else {
            result = String.valueOf(num);
        }
        return result;
    }

    public static String formatCountCapped(int cnt) {
        String result = "";
        // Counts of 1000 and above collapse to the fixed text "999+".
        if (cnt < 1000) {
            result = String.valueOf(cnt);
        } else {
            result = "999+";
        }
        return result;
    }

    public static Float getLevelForAmount(long pointAmount) {
        // This is the result for 10000 and above. The chain below picks the first upper bound the
        // amount is under, e.g. 250 is under 300 and yields 6, and any negative amount yields 4.
        Float result = 11f;
        if (pointAmount < 100) {
            result = 4f;
        } else if (pointAmount < 200) {
            result = 5f;
        } else if (pointAmount < 300) {
            result = 6f;
        } else if (pointAmount < 500) {
            result = 7f;
        } else if (pointAmount < 1000) {
            result = 8f;
        } else if (pointAmount < 5000) {
            result = 9f;
        } else if (pointAmount < 10000) {
            result = 10f;
        }
        return result;
    }

    /**
     * Adds the numeric value of each digit character 1 to 9, while '0' and every other character
     * add nothing, e.g. "a1b23" gives 6; null or empty gives 0.
     */
    public static int sumDigitWeights(String s) {
        int ret = 0;
        if (s == null || "".equals(s)) {
            return 0;
        }
        char chars[] = s.toCharArray();
        for (char c : chars) {
            switch (c) {
                case '1': {
                    ret += 1;
                    break;
                }
                case '2': {
                    ret += 2;
                    break;
                }
                case '3': {
                    ret += 3;
                    break;
                }
                case '4': {
                    ret += 4;
                    break;
                }
                case '5': {
                    ret += 5;
                    break;
                }
                case '6': {
                    ret += 6;
                    break;
                }
                case '7': {
                    ret += 7;
                    break;
                }
                case '8': {
                    ret += 8;
                    break;
                }
                case '9': {
                    ret += 9;
                    break;
                }
                default: {
                    break;
                }
            }
        }
        return ret;
    }

    public static String formatCountDefault(long cnt) {
        return formatCountWithUnits(cnt, hundredMillionUnit, tenThousandUnit);
    }

    /**
     * The count is divided as a double and converted through its decimal string, then cut to one
     * decimal with ROUND_DOWN, so it never rounds up. For example, 19999 becomes 1.9999 and shows
     * "1.9" with the ten-thousand unit, and 123456789 shows "1.2" with the hundred-million unit;
     * below 10000 the plain number is returned.
     */
    public static String formatCountWithUnits(long cnt, String hundredMillionUnit, String tenThousandUnit) {
        String result = "";
        if (cnt >= 100000000) {
            BigDecimal countNum = new BigDecimal(String.valueOf((double) cnt / 100000000));
            BigDecimal removeZero = countNum.setScale(1, BigDecimal.ROUND_DOWN);
            result = removeZero + hundredMillionUnit;
        } else if (cnt >= 10000) {
            BigDecimal countNum = new BigDecimal(String.valueOf((double) cnt / 10000));
            BigDecimal removeZero = countNum.setScale(1, BigDecimal.ROUND_DOWN);
            result = removeZero + tenThousandUnit;
        } else {
            result = String.valueOf(cnt);
        }
        return result;
    }

    public static String formatCountString(String numString) {
        String result = "";
        // -1 doubles as the parse-failure marker, so null, malformed text and the literal "-1" all
        // show "- -"; other negatives fall through to the plain branch.
        long count = parseLongOr(numString, -1L);
        if (count == -1) {
            result = "- -";
        } else {
            if (count >= 100000000) {
                BigDecimal countNum = new BigDecimal(String.valueOf((double) count / 100000000));
                BigDecimal removeZero = countNum.setScale(1, BigDecimal.ROUND_DOWN);
                result = removeZero + hundredMillionUnit;
            } else if (count >= 10000) {
                BigDecimal countNum = new BigDecimal(String.valueOf((double) count / 10000));
                BigDecimal removeZero = countNum.setScale(1, BigDecimal.ROUND_DOWN);
                result = removeZero + tenThousandUnit;
            } else {
                result = String.valueOf(count);
            }
        }
        return result;
    }

    public static String formatWanWithUnit(long cnt, String tenThousandUnit) {
        String result = "";
        // The unit only applies from 100000 on, so 99999 stays "99999", while 123456 becomes
        // 12.3456 and shows "12.3".
        if (cnt >= 100000) { // 10万
            BigDecimal countNum = new BigDecimal(String.valueOf((double) cnt / 10000));
            BigDecimal removeZero = countNum.setScale(1, BigDecimal.ROUND_DOWN);
            result = removeZero + tenThousandUnit;
        } else {
            result = String.valueOf(cnt);
        }
        return result;
    }

    /**
     * Unlike the other formatters this rounds up, e.g. 1000001 divides to 100.0001 and shows
     * "100.1". The unit starts at 1000000, and below that the plain number is returned.
     */
    public static String formatWanRounded(long cnt) { // 保留小数点后一位
        String result = "";
        if (cnt >= 1000000) { // 100万
            BigDecimal countNum = new BigDecimal(String.valueOf((double) cnt / 10000));
            BigDecimal removeZero = countNum.setScale(1, BigDecimal.ROUND_UP);
            result = removeZero + tenThousandUnit;
        } else {
            result = String.valueOf(cnt);
        }
        return result;
    }

    /**
     * roundMode is one of BigDecimal's int rounding constants, and scale is the number of decimals
     * kept. Each band divides by its own power of ten, e.g. 123456789012345 with scale 1 and
     * ROUND_DOWN gives 123.456789012345 and "123.4" plus trillionUnit.
     */
    public static String formatCountScaled(long cnt, int scale, int roundMode, String tenThousandUnit, String hundredMillionUnit, String trillionUnit) {
        String result = "";
        if (cnt >= 10000 && cnt < 100000000) {
            BigDecimal countNum = new BigDecimal(String.valueOf((double) cnt / 10000));
            BigDecimal removeZero = countNum.setScale(scale, roundMode);
            result = removeZero + tenThousandUnit;
        } else if (cnt >= 100000000 && cnt < 1000000000000L) {
            BigDecimal countNum = new BigDecimal(String.valueOf((double) cnt / 100000000));
            BigDecimal removeZero = countNum.setScale(scale, roundMode);
            result = removeZero + hundredMillionUnit;
        } else if (cnt >= 1000000000000L && cnt < 9999999999999999L) { // 这其实一共是 16 位数字
            BigDecimal countNum = new BigDecimal(String.valueOf((double) cnt / 1000000000000L));
            BigDecimal removeZero = countNum.setScale(scale, roundMode);
            result = removeZero + trillionUnit;
        } else if (cnt >= 9999999999999999L) {
            result = "9999.9" + trillionUnit;
        } else {
            // Counts below 10000, negatives included, print as plain numbers.
            result = String.valueOf(cnt);
        }
        return result;
    }

    /**
     * The ten-thousand unit only starts at 10000 * 1000, i.e. 10000000, so 5000000 prints in full.
     * With scale 2, 12345678 gives 1234.5678 and shows "1234.56".
     */
    public static String formatCountWithScale(long cnt, int scale) {
        String result = "";
        if (cnt >= 100000000) {
            BigDecimal countNum = new BigDecimal(String.valueOf((double) cnt / 100000000));
            BigDecimal removeZero = countNum.setScale(scale, BigDecimal.ROUND_DOWN);
            result = removeZero + hundredMillionUnit;
        } else if (cnt >= 10000 * 1000) {
            BigDecimal countNum = new BigDecimal(String.valueOf((double) cnt / 10000));
            BigDecimal removeZero = countNum.setScale(scale, BigDecimal.ROUND_DOWN);
            result = removeZero + tenThousandUnit;
        } else {
            result = String.valueOf(cnt);
        }
        return result;
    }

    public static String formatCountFromString(String cntString) {
        String result = "";
        // Unparsable or null text counts as 0 and prints "0", unlike formatCountString's "- -".
        long cnt = NumberUtils.parseLongOr(cntString, 0L);
        if (cnt >= 100000000) {
            BigDecimal countNum = new BigDecimal(String.valueOf((double) cnt / 100000000));
            BigDecimal removeZero = countNum.setScale(1, BigDecimal.ROUND_DOWN);
            result = removeZero + hundredMillionUnit;
        } else if (cnt >= 10000) {
            BigDecimal countNum = new BigDecimal(String.valueOf((double) cnt / 10000));
            BigDecimal removeZero = countNum.setScale(1, BigDecimal.ROUND_DOWN);
            result = removeZero + tenThousandUnit;
        } else {
            result = String.valueOf(cnt);
        }
        return result;
    }

    /**
     * Shows the count in tvCount and its unit in tvUnit; the unit view is hidden below 10000.
     */
    public static void bindCountToViews(long cnt, TextView tvCount, TextView tvUnit) {
        if (cnt >= 100000000) {
            // Divides as double, like the text formatters; the result is truncated to one
            // decimal.
            BigDecimal countNum = new BigDecimal(String.valueOf((double) cnt / 100000000));
            BigDecimal removeZero = countNum.setScale(1, BigDecimal.ROUND_DOWN);
            tvCount.setText("" + removeZero);
            // Each unit branch sets VISIBLE again because the small-count branch sets GONE, and
            // the same views may later be bound again with a larger count.
            tvUnit.setVisibility(View.VISIBLE);
            tvUnit.setText(hundredMillionUnit);
        } else if (cnt >= 10000) {
            BigDecimal countNum = new BigDecimal(String.valueOf((double) cnt / 10000));
            BigDecimal removeZero = countNum.setScale(1, BigDecimal.ROUND_DOWN);
            tvCount.setText(removeZero + "");
            tvUnit.setVisibility(View.VISIBLE);
            tvUnit.setText(tenThousandUnit);
        } else {
            // Below 10000 the count is shown in full and the unit view is hidden, with its old
            // text left in place.
            tvCount.setText(cnt + "");
            tvUnit.setVisibility(View.GONE);
        }
    }

    /**
     * Any exception from parsing, including on null or malformed text, leaves the default in
     * place; parseIntOr and parseLongOr follow the same pattern.
     */
    public static float parseFloatOr(String num, float defaultValue) {
        float result = defaultValue;
        try {
            result = Float.parseFloat(num);
        } catch (Exception e) {
        }
        return result;
    }

    public static int parseIntOr(String num, int defaultValue) {
        int result = defaultValue;
        try {
            result = Integer.parseInt(num);
        } catch (Exception e) {
        }
        return result;
    }

    public static long parseLongOr(String num, long defaultValue) {
        long result = defaultValue;
        try {
            result = Long.parseLong(num);
        } catch (Exception e) {
        }
        return result;
    }

    public static int[] parseIntArray(String numStrings) {
        if (numStrings == null) {
            return null;
        }

        // The loop stops at the first element that does not parse and keeps those before it:
        // "1,2,x,4" gives [1, 2], and "1, 2" gives [1] because the space is not trimmed. An empty
        // string yields one empty element, which fails to parse, so the result is an empty array;
        // only null input gives null.
        String[] arraySrc = numStrings.split(",");
        List<Integer> intArray = new ArrayList<>();
        try {
            for (String num : arraySrc) {
                int n = Integer.parseInt(num);
                intArray.add(n);
            }
        } catch (Exception e) {
        }
        int size = intArray.size();
        if (size == 0) {
            return new int[0];
        }
        int result[] = new int[size];
        for (int i = 0; i < size; i++) {
            result[i] = intArray.get(i);
        }
        return result;
    }
}
