/*
 * Strips a trailing run of zero decimals, or a bare trailing dot, from a price string.
 */
package com.belvotra.longcarbank.utility.utils;

/*
 *文件功能描述：公共业务处理函数包装类
 */

public class BusinessUtils {

    /**
     * 格式化金额显示
     * 去掉无效小数位及末尾多余的小数点
     *
     * @param priceStr 金额,形如：1.0,32.1,200.0,200.
     * @return 去掉无效小数位后的数字,形如：1,32.1,200,200
     */
    public static String formatPrice(String priceStr) {
        if (priceStr == null || priceStr.isEmpty())
            return "";

        // "200.0" becomes "200" and "200." becomes "200", but "1.50" stays as it is, since only
        // all-zero decimals match.
        return priceStr.replaceAll("\\.0+$", "").replaceAll("\\.$", "");
    }
}
