// Stand-in of the Bukkit API (stubs/, never in the plug-in jar): only the members the plug-in, XSeries and bStats call.
package org.bukkit.configuration.file;

/** Accepted and not written out by the stand-in. */
public class YamlConfigurationOptions {

    /**
     * Bukkit stores the header; this drops it.
     */
    public YamlConfigurationOptions header(String header) {
        return this;
    }

    public YamlConfigurationOptions copyDefaults(boolean copyDefaults) {
        return this;
    }
}
