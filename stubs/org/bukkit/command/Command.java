// Stand-in of the Bukkit API (stubs/, never in the plug-in jar): only the members the plug-in, XSeries and bStats call.
package org.bukkit.command;

/**
 * Empty here, unlike Bukkit's Command, which has a name.
 */
public class Command {
}
