// Stand-in of the Bukkit API (stubs/, never in the plug-in jar): only the members the plug-in, XSeries and bStats call.
package org.bukkit;

public enum Material {
    /**
     * Eight materials only, unlike Bukkit's full list.
     */
    ANVIL, BARRIER, BLACK_STAINED_GLASS_PANE, EMERALD, GRASS_BLOCK, OAK_DOOR, PAINTING, PAPER;

    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
