package org.bukkit;

import org.bukkit.util.Vector;

/**
 * Stand-in for the Bukkit API's Location: a world and a position in it.
 */
public class Location {

    /**
     * Final here; Bukkit's Location has setters and also holds yaw and pitch.
     */
    private final World world;
    private final double x;
    private final double y;
    private final double z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return this.world;
    }

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    public double getZ() {
        return this.z;
    }

    public Vector toVector() {
        return new Vector(this.x, this.y, this.z);
    }

}
