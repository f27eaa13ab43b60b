/*
 * Tests whether text is a whole int: "12" passes, while "1.5", "2147483648" and null fail.
 */
package com.velvatec.infinitescoreboard.core.utils;

public class NumberUtils {

    public static boolean tryParseInt(String text) {
        try {
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
