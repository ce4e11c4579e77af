package com.dw.chopsticksdoctor.utils;

import com.loper7.base.utils.HUtil;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Resident ID numbers: masking for display, and the check of a number typed in by hand.
 */
public class IdcardValidatorUtil {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";
    private static final String PROVINCES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,"
            + "50,51,52,53,54,61,62,63,64,65,71,81,82,";

    /** The number with the birth date hidden: the first 6 and last 4 characters stay. */
    public static String encryptIdCard(String idCard) {
        return HUtil.idCardFormat(idCard);
    }

    /**
     * An 18-character number (17 digits and a check digit or X, with its checksum) or an old
     * 15-digit one (birth year 19yy), with a known province and a real birth date not in the future.
     */
    public static boolean isValidatedAllIdcard(String idCard) {
        if (idCard == null) {
            return false;
        }
        String id = idCard.trim().toUpperCase();
        if (id.matches("\\d{15}")) {
            return isValidProvinceAndDate(id, "19" + id.substring(6, 12));
        }
        if (!id.matches("\\d{17}[0-9X]") || !isValidProvinceAndDate(id, id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return id.charAt(17) == CHECK_CODES.charAt(sum % 11);
    }

    private static boolean isValidProvinceAndDate(String id, String yyyyMMdd) {
        if (!PROVINCES.contains("," + id.substring(0, 2) + ",")) {
            return false;
        }
        int year = Integer.parseInt(yyyyMMdd.substring(0, 4));
        int month = Integer.parseInt(yyyyMMdd.substring(4, 6));
        int day = Integer.parseInt(yyyyMMdd.substring(6, 8));
        if (year < 1900 || month < 1 || month > 12 || day < 1) {
            return false;
        }
        Calendar birth = new GregorianCalendar(year, month - 1, 1);
        return day <= birth.getActualMaximum(Calendar.DAY_OF_MONTH)
                && !new GregorianCalendar(year, month - 1, day).after(Calendar.getInstance());
    }
}
