/*
 * Turns the model's vertex list into a point cloud centred on the origin. A first pass finds the
 * bounding box, and a second moves each vertex by the box centre and stretches it so every axis
 * spans from minus to plus the configured scale. Only the vertex buffer of the result is set, and
 * the mesh's own scale and location are not read.
 */
package me.shadow.objectrenderer.object;

import com.momchil_atanasov.data.front.parser.OBJModel;
import com.momchil_atanasov.data.front.parser.OBJVertex;

import java.util.ArrayList;

import me.shadow.objectrenderer.BaseMesh;

import org.bukkit.util.Vector;

public class PointBufferBuilder implements IBufferBuilder {

    /**
     * The default maps every axis onto [-1, 1].
     */
    private Vector scale = new Vector(1F,1F,1F);

    public PointBufferBuilder scale(Vector scale) {
        this.scale = scale;
        return this;
    }

    @Override
    public ObjectBuffer fromMesh(BaseMesh mesh) {
        // Bounds start at the opposite extremes so the first vertex sets both; with no vertices
        // the second pass adds nothing and the buffer is an empty list.
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, minZ = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE, maxZ = -Float.MAX_VALUE;

        ArrayList<Vector> vertices = new ArrayList<>();
        OBJModel objModel = mesh.getOBJModel();

        for (OBJVertex vertex : objModel.getVertices()) {
            minX = Math.min(vertex.x, minX);
            minY = Math.min(vertex.y, minY);
            minZ = Math.min(vertex.z, minZ);
            maxX = Math.max(vertex.x, maxX);
            maxY = Math.max(vertex.y, maxY);
            maxZ = Math.max(vertex.z, maxZ);
        }

        Vector originVector = new Vector(((minX + maxX) * 0.5f),
                ((minY + maxY) * 0.5f),
                ((minZ + maxZ) * 0.5f));

        // The factor maps each axis onto [-scale, scale]. With x in [2, 4] and scale 5: centre 3,
        // factor 5, 2→-5, 4→5. A zero-extent axis gets factor 0, so its vertices stay at the
        // centre.
        Vector scaleVector = new Vector(
                (originVector.getX() == minX ? 0 : scale.getX() / (originVector.getX() - minX)),
                (originVector.getY() == minY ? 0 : scale.getY() / (originVector.getY() - minY)),
                (originVector.getZ() == minZ ? 0 : scale.getZ() / (originVector.getZ() - minZ))
        );

        // Output order follows the model's vertex order, so point i is model vertex i.
        for (OBJVertex vertex : objModel.getVertices()) {
            vertices.add(new Vector(vertex.x, vertex.y, vertex.z).subtract(originVector).multiply(scaleVector));
        }

        return new ObjectBuffer()
                .setVertexBuffer(vertices);
    }

}
