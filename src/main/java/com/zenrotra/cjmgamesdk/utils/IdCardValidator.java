/*
 * Checks an 18-character id in three steps: format, weighted check character, and a real birth
 * date not in the future. isAdult uses only the length and the birth date, not the check
 * character.
 */
package com.zenrotra.cjmgamesdk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 18位身份证校验（ISO 7064 MOD 11-2）及成年判断
 */
public class IdCardValidator {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isValidIdCard(String idCard) {
        // 17 digits followed by a digit or an X in either case.
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The sum % 11 is 0 to 10 and indexes CHECK_CODES; a remainder of 2, for example,
            // requires 'X'.
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        if (Character.toUpperCase(idCard.charAt(17)) != CHECK_CODES[sum % 11]) {
            return false;
        }
        Date birthday = getBirthday(idCard);
        return birthday != null && !birthday.after(new Date());
    }

    /** 今天已满18周岁 */
    public static boolean isAdult(String idCard) {
        Date birthday = getBirthday(idCard);
        if (birthday == null) {
            return false;
        }
        Calendar adultDay = Calendar.getInstance();
        adultDay.setTime(birthday);
        adultDay.add(Calendar.YEAR, 18);
        // Counts as adult on the 18th birthday itself, since that birthday at midnight is not
        // after the current time.
        return !adultDay.after(Calendar.getInstance());
    }

    private static Date getBirthday(String idCard) {
        if (idCard == null || idCard.length() != 18) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Non-lenient parsing rejects impossible dates, such as month 13, instead of rolling them
        // into the next year.
        format.setLenient(false);
        try {
            // Characters 6 to 13 hold the birth date as yyyyMMdd.
            return format.parse(idCard.substring(6, 14));
        } catch (ParseException e) {
            return null;
        }
    }
}
