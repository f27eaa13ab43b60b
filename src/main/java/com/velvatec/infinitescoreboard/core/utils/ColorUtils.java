/*
 * Maps any red, green and blue values to the closest of the sixteen chat colours.
 */
package com.velvatec.infinitescoreboard.core.utils;

import com.velvatec.infinitescoreboard.core.chat.ColorCode;

import java.util.Arrays;
import java.util.Comparator;

public class ColorUtils {

    /**
     * The colour code nearest to the colour, by distance in RGB.
     */
    public static ColorCode fromRGB(int red, int green, int blue) {
        // For (200, 0, 0), DARK_RED is 900 away and wins; on a tie, the constant listed earlier is
        // kept.
        return Arrays.stream(ColorCode.values()).min(Comparator.comparingInt(code -> square(code.getRed() - red)
                + square(code.getGreen() - green) + square(code.getBlue() - blue))).orElseThrow();
    }

    private static int square(int value) {
        return value * value;
    }
}
