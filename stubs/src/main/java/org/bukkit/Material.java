package org.bukkit;

/**
 * Stand-in for the Bukkit API's Material, with the materials the plug-in names.
 */
public enum Material {
    STONE,
    QUARTZ_BLOCK
}
