package com.torsano.util;

/**
 * Phone number checks.
 */
public class PhoneUtils {

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isValidPhone(String phone) {
        // matches needs the whole string to fit, so spaces or a country prefix fail.
        return phone != null && phone.matches("1\\d{10}");
    }
}
