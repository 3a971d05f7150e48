/*
 * Turns a mesh's faces into block placements and applies them gradually. renderMesh first computes
 * the blocks off the main thread into a shared queue of BlockTask entries: points become single
 * blocks, lines become unit steps, and triangles come from testing each cell against a box. It
 * then starts a repeating task that takes entries from the head of the queue in batches and sets
 * them in the mesh's world. Progress shows through getCurrentStatus as a coloured percentage, and
 * isBusy stays true while entries remain.
 */
package me.shadow.objectrenderer.renderer;

import java.util.ArrayList;
import java.util.List;

import me.shadow.objectrenderer.BaseMesh;
import me.shadow.objectrenderer.ObjectRenderer;
import me.shadow.objectrenderer.object.Face;
import me.shadow.objectrenderer.object.FaceType;
import me.shadow.objectrenderer.object.MathHelper;
import me.shadow.objectrenderer.object.ObjectBuffer;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class BlockRenderer implements IRenderer {

    // Default settings
    private int blocksPerTick = 10;
    /**
     * Ticks between placement runs; with the defaults, batches of up to 10 blocks go in every 5
     * ticks.
     */
    private int tickDelay = 5;
    private int initialDelay = 20;
    private Material material = Material.STONE;

    private String currentStatus = "Processing data...";
    /**
     * Queue size when computing finished; it is the divisor for the progress percentage.
     */
    private int maxBlocks;

    /**
     * Offsets of the box tested against a triangle around each integer cell; the default box spans
     * cell-1 to cell+1, while setFaceThickness centres it on the cell's middle.
     */
    private Vector cubeMin = new Vector(-1, -1, -1);
    private Vector cubeMax = new Vector(1, 1, 1);


    // Pending block placements
    private ArrayList<BlockTask> blocksToSet = new ArrayList<>();

    public BlockRenderer() {
    }

    public BlockRenderer setBlocksPerTick(int blocksPerTick) {
        this.blocksPerTick = blocksPerTick;
        return this;
    }

    public BlockRenderer setTickDelay(int tickDelay) {
        this.tickDelay = tickDelay;
        return this;
    }

    public BlockRenderer setMaterial(Material material) {
        this.material = material;
        return this;
    }

    public BlockRenderer setInitialDelay(int initialDelay) {
        this.initialDelay = initialDelay;
        return this;
    }

    /**
     * The box reaches thickness in each direction from the cell centre; 0.5 gives 0 to 1, exactly
     * the block, while larger values let triangles catch neighbouring cells.
     */
    public BlockRenderer setFaceThickness(float thickness) {
        cubeMin = new Vector(-thickness + 0.5f, -thickness + 0.5f, -thickness + 0.5f);
        cubeMax = new Vector(thickness + 0.5f, thickness + 0.5f, thickness + 0.5f);
        return this;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public boolean isBusy() {
        if(blocksToSet.size() > 0) return true;
        return false;
    }

    public int getMaxOperationAmount() { return maxBlocks; }

    @Override
    public void renderMesh(BaseMesh mesh) {
        ObjectBuffer buffer = mesh.getObjectBuffer();

        // Make sure faces exists
        if(buffer.getFaces() == null) return;
        List<Face> faces = buffer.getFaces();
        Vector origin = mesh.getBaseLocation().toVector();

        World world = mesh.getBaseLocation().getWorld();

        // Started only by the calculation task below once the queue is filled; it cancels itself
        // when the queue is empty.
        final BukkitRunnable render = new BukkitRunnable() {
            @Override
            public void run() {
                // Places a batch, then rewrites the status as the completed share of maxBlocks:
                // with 200 total and 150 left, (1 - 150/200) * 100 gives 25%.
                if(blocksToSet.size() > 0) {
                    // Set blocks
                    for(int i = 0; i < blocksToSet.size() && i < blocksPerTick; i++) {
                        blocksToSet.get(0).apply(world);
                        blocksToSet.remove(0);
                    }
                    // Calculate completed percent
                    currentStatus = ChatColor.GREEN + "[" + ChatColor.GRAY + (int)((1.0f - ((float)blocksToSet.size())/maxBlocks) * 100) + "%" + ChatColor.GREEN + "]";
                } else cancel();

            }
        };

        // Calculating blocks
        new BukkitRunnable() {
            @Override
            public void run() {
                // Runs asynchronously, so it only fills the queue and leaves the world alone.
                for(Face face : faces) {
                    renderFace(face, origin, mesh.getScale());
                }

                currentStatus = ChatColor.GREEN + "[" + ChatColor.GRAY + "0%" + ChatColor.GREEN + "]";
                maxBlocks = blocksToSet.size();
                // A timer scheduled this way runs on the main thread, where blocks are changed.
                render.runTaskTimer(ObjectRenderer.instance, initialDelay, tickDelay);
            }
        }.runTaskAsynchronously(ObjectRenderer.instance);

    }

    private void renderFace(Face face, Vector origin, Vector scale) {
        switch (face.getFaceType()) {
            // Each vertex is scaled component-wise, offset by origin, then floored to a block.
            case Point: {

                // Simple: add the vertices (multiplied by scale and added to origin)
                Vector temp = null;
                for(Vector v : face.getVertices()) {
                    temp = v.clone().multiply(scale).add(origin);
                    blocksToSet.add(new BlockTask(
                            temp.getBlockX(),
                            temp.getBlockY(),
                            temp.getBlockZ(),
                            material
                    ));
                }
                break;
            }

            // Only the first two vertices are used, both moved into world space.
            case Line: {

                // Simple: run through a loop (x amount = length)
                // Step 1: find begin and end
                Vector v1 = face.getVertices().get(0).clone().multiply(scale).add(origin);
                Vector v2 = face.getVertices().get(1).clone().multiply(scale).add(origin);

                // Step 2: calculate
                placeLine(v1, v2, material);
                break;
            }

            case Triangle: {
                // Step 1: find min and max of triangle
                Vector min = new Vector(Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE);
                Vector max = new Vector(-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);

                // Bounds come from the unscaled vertices and are scaled afterwards; the MAX_VALUE
                // sentinels give way to the first vertex.
                for(int i = 0; i < 3; i++) {
                    min = Vector.getMinimum(min, face.getVertices().get(i));
                    max = Vector.getMaximum(max, face.getVertices().get(i));
                }

                Vector p1 = face.getVertices().get(0).clone().multiply(scale);
                Vector p2 = face.getVertices().get(1).clone().multiply(scale);
                Vector p3 = face.getVertices().get(2).clone().multiply(scale);

                // Step 2: calculate scaled origin and end
                min = min.multiply(scale);
                max = max.multiply(scale);

                // Step 3: run through loop:
                Vector tempLoc = null;
                // Walks every integer cell of the bounding box inclusively; hits are tested in
                // mesh-local space and shifted by origin only when queued.
                for(int x = min.getBlockX(); x <= max.getBlockX(); x++) {
                    for(int y = min.getBlockY(); y <= max.getBlockY(); y++) {
                        for(int z = min.getBlockZ(); z <= max.getBlockZ(); z++) {
                            // Create vector
                            tempLoc = new Vector(x, y, z);

                            // Check if triangle intersects the block's cube
                            if(MathHelper.triangleInAABB(tempLoc.clone().add(cubeMin), tempLoc.clone().add(cubeMax), p1, p2, p3)) {
                                tempLoc.add(origin);
                                // Add to list
                                blocksToSet.add(new BlockTask(
                                        tempLoc.getBlockX(),
                                        tempLoc.getBlockY(),
                                        tempLoc.getBlockZ(),
                                        material
                                ));
                            }
                        }
                    }
                }
            }
            break;

            default:
                break;
        }
    }

    /**
     * Queues floor(distance) blocks from the first end, stepping one unit along the direction:
     * (0,0,0) to (3,4,0) has distance 5, giving five blocks as v1 moves by (0.6,0.8,0).
     */
    private void placeLine(Vector v1, Vector v2, Material material) {
        // Convert to block
        v1 = MathHelper.toBlock(v1);
        v2 = MathHelper.toBlock(v2);

        // Distance is taken first because subtract changes v2 in place.
        int steps = (int)Math.floor(v1.distance(v2));
        Vector directionNormalized = v2.subtract(v1).normalize();

        for(int i = 0; i < steps; i++) {
            blocksToSet.add(new BlockTask(
                    v1.getBlockX(),
                    v1.getBlockY(),
                    v1.getBlockZ(),
                    this.material
            ));
            v1.add(directionNormalized);
        }
    }
}
