/*
 * Checks how ColorContainer holds a colour given as six hex digits. With the legacy flag it keeps
 * only the nearest ColorCode and no hex. Without the flag it keeps the hex and no code. A
 * container built from a ColorCode gives that same code back from getColor.
 */
package com.velvatec.infinitescoreboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.velvatec.infinitescoreboard.core.chat.ColorCode;
import com.velvatec.infinitescoreboard.core.chat.ColorContainer;

import org.junit.jupiter.api.Test;

class ColorContainerTest {

    @Test
    void hexBecomesTheNearestCodeOnlyWhenLegacyIsAsked() {
        ColorContainer legacy = new ColorContainer("FF5555", true);
        assertEquals(ColorCode.RED, legacy.getColorCode());
        assertNull(legacy.getHexCode());
        assertEquals(ColorCode.GOLD, new ColorContainer("F0A010", true).getColorCode());
        // The stand-in server is 1.20.4, above 1.16: hex stays.
        ColorContainer hex = new ColorContainer("123456", false);
        assertEquals("123456", hex.getHexCode());
        assertNull(hex.getColorCode());
        // When only the hex is kept, getColor still answers with a ColorCode, here DARK_GRAY,
        // although getColorCode gives null.
        assertEquals(ColorCode.DARK_GRAY, hex.getColor());
        assertEquals(ColorCode.DARK_BLUE, new ColorContainer("1020B0", true).getColorCode());
        assertEquals(ColorCode.AQUA, new ColorContainer(ColorCode.AQUA).getColor());
    }
}
