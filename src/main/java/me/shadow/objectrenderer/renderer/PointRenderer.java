/*
 * Shows a mesh as particles, one spawn per vertex of its vertex buffer, all at once on the calling
 * thread. The chained setters choose the particle, count and spread offsets passed unchanged to
 * each spawnParticle call. The mesh's base location gives the world and origin, and an optional
 * scale stretches vertex positions before the origin is added.
 */
package me.shadow.objectrenderer.renderer;

import java.util.List;

import me.shadow.objectrenderer.BaseMesh;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class PointRenderer implements IRenderer {

    private Particle particle;
    private int count;
    private double offsetX;
    private double offsetY;
    private double offsetZ;
    private double extra;


    public PointRenderer() {

    }

    public PointRenderer setParticle(Particle particle) {
        this.particle = particle;
        return this;
    }

    public PointRenderer setOffsetX(double offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public PointRenderer setOffsetY(double offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public PointRenderer setOffsetZ(double offsetZ) {
        this.offsetZ = offsetZ;
        return this;
    }

    public PointRenderer setCount(int count) {
        this.count = count;
        return this;
    }

    /**
     * Faces are ignored, so lines and triangles appear only as their corner points.
     */
    @Override
    public void renderMesh(BaseMesh mesh) {
        // Get the vertex buffer
        List<Vector> vertices = mesh.getObjectBuffer().getVertexBuffer();

        // The mesh's base location
        Location baseLocation = mesh.getBaseLocation();

        // Get world and base coordinates
        World world = baseLocation.getWorld();
        double originX = baseLocation.getX();
        double originY = baseLocation.getY();
        double originZ = baseLocation.getZ();

        // Get the scale of the object
        Vector scale = mesh.getScale();
        // If scale is null: no need to scale: render particles without scale included
        if(scale == null) {
            for(Vector v : vertices) {
                world.spawnParticle(particle, originX + v.getX(), originY + v.getY(), originZ + v.getZ(), count, offsetX, offsetY, offsetZ, extra);
            }
            return;
        }
        // Scale exists: apply scale
        for(Vector v : vertices) {
            world.spawnParticle(particle, originX + (v.getX() * scale.getX()), originY + (v.getY() * scale.getY()), originZ + (v.getZ() * scale.getZ()), count, offsetX, offsetY, offsetZ, extra);
        }
    }
}
