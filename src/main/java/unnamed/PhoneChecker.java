/*
 * Checks a whole string against the mobile-number pattern. Null gives false, and matches() rejects
 * spaces, a leading +86 or extra digits.
 */
package unnamed;

import java.util.regex.Pattern;

/** Mainland mobile numbers: 11 digits starting 13-19. */
public final class PhoneChecker {
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    private PhoneChecker() {
    }

    public static boolean isPhoneNumber(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }
}
