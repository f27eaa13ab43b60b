/*
 * Supplies the fixed core version printed in the startup banner.
 */
package com.velvatec.infinitescoreboard.core;

public class ZachCore {

    private static String coreVersion = "0.7.25";

    public static String getCoreVersion() {
        return coreVersion;
    }

}
