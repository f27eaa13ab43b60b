// Stand-in of the Bukkit API (stubs/, never in the plug-in jar): only the members the plug-in, XSeries and bStats call.
package org.bukkit.event;

import org.bukkit.Bukkit;

public class HandlerList {

    public static void unregisterAll(Listener listener) {
        Bukkit.getPluginManager().listeners.remove(listener);
    }
}
