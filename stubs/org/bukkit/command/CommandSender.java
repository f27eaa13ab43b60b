// Stand-in of the Bukkit API (stubs/, never in the plug-in jar): only the members the plug-in, XSeries and bStats call.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class CommandSender {

    private final String name;

    public CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Printed on the server's output with the receiver's name in front. */
    public void sendMessage(String message) {
        Bukkit.getServer().out.println("[" + name + "] " + message);
    }

    public boolean hasPermission(String node) {
        // Always true here, unlike Bukkit, which checks the sender's permissions.
        return true;
    }
}
