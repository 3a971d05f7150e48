package org.bukkit;

import java.io.PrintStream;

import org.bukkit.block.Block;

/**
 * Stand-in for the Bukkit API's World. It draws nothing: it prints one line for each block it is
 * told to set and one for each particle it is told to spawn.
 */
public class World {

    private final PrintStream out;

    public World(PrintStream out) {
        this.out = out;
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this.out, x, y, z);
    }

    public void spawnParticle(Particle particle, double x, double y, double z, int count,
            double offsetX, double offsetY, double offsetZ, double extra) {
        this.out.println("particle " + particle + " " + x + " " + y + " " + z + " " + count);
    }

}
