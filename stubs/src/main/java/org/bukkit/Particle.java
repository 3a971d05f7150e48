package org.bukkit;

/**
 * Stand-in for the Bukkit API's Particle, with the particle the plug-in names.
 */
public enum Particle {
    END_ROD
}
