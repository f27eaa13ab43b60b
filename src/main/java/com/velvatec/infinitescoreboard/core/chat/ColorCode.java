/*
 * Lists the sixteen chat colours, each with its code character and red, green and blue values from
 * 0 to 255, which ColorUtils compares to find the nearest code for any colour.
 */
package com.velvatec.infinitescoreboard.core.chat;

/**
 * The sixteen Minecraft colour codes with the colour each shows.
 */
public enum ColorCode {
    BLACK('0', 0, 0, 0),
    DARK_BLUE('1', 0, 0, 170),
    DARK_GREEN('2', 0, 170, 0),
    DARK_AQUA('3', 0, 170, 170),
    DARK_RED('4', 170, 0, 0),
    DARK_PURPLE('5', 170, 0, 170),
    GOLD('6', 255, 170, 0),
    GRAY('7', 170, 170, 170),
    DARK_GRAY('8', 85, 85, 85),
    BLUE('9', 85, 85, 255),
    GREEN('a', 85, 255, 85),
    AQUA('b', 85, 255, 255),
    RED('c', 255, 85, 85),
    LIGHT_PURPLE('d', 255, 85, 255),
    YELLOW('e', 255, 255, 85),
    WHITE('f', 255, 255, 255);

    /**
     * The character written after '&' or the section sign to select this colour.
     */
    private final char code;
    private final int red;
    private final int green;
    private final int blue;

    ColorCode(char code, int red, int green, int blue) {
        this.code = code;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }
}
