/*
 * Format checks: regular expressions for phone numbers and passwords, and a Luhn sum for card
 * numbers. Each one calls matches on its argument, so null input throws NullPointerException.
 */
package com.ralvivan.driverschool.utils;

/**
 * 手机号、密码、银行卡号的格式校验
 */
public class PhoneUtils {

    /**
     * 大陆手机号：11 位，1 开头，第二位 3 到 9
     */
    public static boolean checkCellphone(String phone) {
        return phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 密码：6 到 22 位，只含字母和数字，且字母、数字都要有
     */
    public static boolean checkPassword(String password) {
        // The two lookaheads reject strings made only of digits or only of letters.
        return password.matches("(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,22}");
    }

    /**
     * 银行卡号：16 到 19 位数字，并通过 Luhn 校验
     */
    public static boolean matchLuhn(String cardNum) {
        if (!cardNum.matches("\\d{16,19}")) {
            return false;
        }
        int sum = 0;
        // 从最后一位往前，偶数位乘 2，大于 9 的减 9
        for (int i = cardNum.length() - 1, n = 0; i >= 0; i--, n++) {
            int d = cardNum.charAt(i) - '0';
            // For example, "4111111111111111": the 8 unchanged ones give 8, the other 7 ones
            // doubled give 14, and the leading 4 doubled gives 8, so the sum is 30, which is
            // valid.
            if (n % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return sum % 10 == 0;
    }
}
