/*
 * Carries a builder's output to a renderer as vertex positions, an index list and faces, each set
 * through a chained setter. PointBufferBuilder sets only the vertices and PrimitiveBuilder only
 * the faces, so the other lists stay null.
 */
package me.shadow.objectrenderer.object;

import java.util.List;

import org.bukkit.util.Vector;

public class ObjectBuffer {

    private List<Vector> vertexBuffer;
    private List<Integer> indexBuffer;
    private List<Face> faces;

    public List<Vector> getVertexBuffer() {
        return this.vertexBuffer;
    }

    public ObjectBuffer setVertexBuffer(List<Vector> vertexBuffer) {
        this.vertexBuffer = vertexBuffer;
        return this;
    }

    public List<Integer> getIndexBuffer() {
        return this.indexBuffer;
    }

    public ObjectBuffer setIndexBuffer(List<Integer> indexBuffer) {
        this.indexBuffer = indexBuffer;
        return this;
    }

    public List<Face> getFaces() {
        return this.faces;
    }

    public ObjectBuffer setFaces(List<Face> faces) {
        this.faces = faces;
        return this;
    }

}
