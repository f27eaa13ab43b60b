/*
 * Names the server versions from 1.8 to 1.21 in order, so their ordinals compare versions, and
 * finds which one is running.
 */
package com.velvatec.infinitescoreboard.core.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;

public enum ServerVersion {
    V1_8, V1_9, V1_10, V1_11, V1_12, V1_13, V1_14, V1_15, V1_16, V1_17, V1_18, V1_19, V1_20, V1_21;

    private static ServerVersion serverVersion;

    /**
     * The running server's version, read once from Bukkit's "(MC: 1.x.y)". A version newer than
     * this list counts as its newest.
     */
    public static ServerVersion getServerVersion() {
        if (serverVersion == null) {
            Matcher matcher = Pattern.compile("MC: 1\\.(\\d+)").matcher(Bukkit.getVersion());
            int minor = matcher.find() ? Integer.parseInt(matcher.group(1)) : Integer.MAX_VALUE;
            // Minor 20 gives index 12, which is V1_20. A minor below 8 clamps to V1_8, and no
            // match clamps to V1_21.
            serverVersion = values()[Math.max(0, Math.min(minor - 8, values().length - 1))];
        }
        return serverVersion;
    }

    public static boolean isServerVersionBelow(ServerVersion version) {
        // The test is strict: on V1_12, passing V1_13 gives true and passing V1_12 gives false.
        return getServerVersion().ordinal() < version.ordinal();
    }
}
