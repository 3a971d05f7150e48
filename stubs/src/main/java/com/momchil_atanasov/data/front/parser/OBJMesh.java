package com.momchil_atanasov.data.front.parser;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for java-data-front's OBJMesh: the faces of an object.
 */
public class OBJMesh {

    private final List<OBJFace> faces = new ArrayList<>();

    public List<OBJFace> getFaces() {
        return this.faces;
    }

}
