/*
 * One queued block change: fixed coordinates and a material, set in whichever world is passed to
 * apply.
 */
package me.shadow.objectrenderer.renderer;

import org.bukkit.Material;
import org.bukkit.World;

public class BlockTask {

    private int locX;
    private int locY;
    private int locZ;
    private Material materialToSet;

    public BlockTask(int locX, int locY, int locZ, Material materialToSet) {
        this.locX = locX;
        this.locY = locY;
        this.locZ = locZ;
        this.materialToSet = materialToSet;
    }

    public void apply(World world) {
        world.getBlockAt(locX, locY, locZ).setType(materialToSet);
    }
}
