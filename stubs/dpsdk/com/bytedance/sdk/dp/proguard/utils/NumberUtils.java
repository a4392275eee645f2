// Stand-in for the content SDK (com.bytedance.sdk.dp and its player, com.ss.ttvideoengine), which
// no registry serves: a plain stand-in written from its callers (the copies of its own classes in
// the tree), not the real SDK.
package com.bytedance.sdk.dp.proguard.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtils {
    /** A count for people to read: 12345 with 2 digits is "1.23万". */
    public static String format(long count, int digits) {
        if (count < 10000) return String.valueOf(count);
        return new BigDecimal(count).divide(new BigDecimal(10000), digits, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "万";
    }
}
