package com.torsano.util;

/**
 * Identity card numbers: masking for display and the checksum of the 18-digit form.
 */
public class PrivacyUtils {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * Keeps the first and last four characters, e.g. "1101********1234".
     */
    public static String maskIdCard(String idCard) {
        // Eight characters or fewer come back unmasked, since nothing lies between the kept ends.
        if (idCard == null || idCard.length() <= 8) {
            return idCard;
        }
        StringBuilder masked = new StringBuilder(idCard.substring(0, 4));
        for (int i = 4; i < idCard.length() - 4; i++) {
            masked.append('*');
        }
        return masked.append(idCard.substring(idCard.length() - 4)).toString();
    }

    /**
     * 17 digits and a check character computed from them.
     */
    public static boolean isValidIdCard(String idCard) {
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Digit value times its weight, e.g. a first digit 1 adds 7.
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // The remainder 0..10 picks the check code: 0 gives '1', 2 gives 'X'. A lowercase x is
        // accepted.
        return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }
}
