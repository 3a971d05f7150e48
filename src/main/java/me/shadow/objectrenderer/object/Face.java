/*
 * A polygon of the model as a list of vertex positions, typed once at construction by its vertex
 * count; later changes to the list don't change the type.
 */
package me.shadow.objectrenderer.object;

import java.util.List;

import org.bukkit.util.Vector;

public class Face {

    private List<Vector> vertices;
    private FaceType faceType;

    public Face(List<Vector> vertices) {
        this.vertices = vertices;
        this.faceType = FaceType.get(this);
    }

    public List<Vector> getVertices() {
        return this.vertices;
    }

    public FaceType getFaceType() {
        return this.faceType;
    }

}
