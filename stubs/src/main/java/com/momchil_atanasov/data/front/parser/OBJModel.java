package com.momchil_atanasov.data.front.parser;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for java-data-front's OBJModel: the vertices and objects of a parsed OBJ file.
 */
public class OBJModel {

    private final List<OBJVertex> vertices = new ArrayList<>();
    private final List<OBJObject> objects = new ArrayList<>();

    public List<OBJVertex> getVertices() {
        return this.vertices;
    }

    public List<OBJObject> getObjects() {
        return this.objects;
    }

    public OBJVertex getVertex(OBJDataReference reference) {
        return this.vertices.get(reference.vertexIndex);
    }

}
