package org.bukkit.block;

import java.io.PrintStream;

import org.bukkit.Material;

/**
 * Stand-in for the Bukkit API's Block: setting its type prints the block's position and material.
 */
public class Block {

    private final PrintStream out;
    private final int x;
    private final int y;
    private final int z;

    public Block(PrintStream out, int x, int y, int z) {
        this.out = out;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setType(Material material) {
        this.out.println("block " + this.x + " " + this.y + " " + this.z + " " + material);
    }

}
