package com.momchil_atanasov.data.front.parser;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for java-data-front's OBJObject: an object of a parsed OBJ file, with one mesh.
 */
public class OBJObject {

    private final List<OBJMesh> meshes = new ArrayList<>(List.of(new OBJMesh()));

    public List<OBJMesh> getMeshes() {
        return this.meshes;
    }

}
