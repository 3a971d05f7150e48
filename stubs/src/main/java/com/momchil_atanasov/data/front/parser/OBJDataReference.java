package com.momchil_atanasov.data.front.parser;

/**
 * Stand-in for java-data-front's OBJDataReference: a face's reference to a vertex, 0-based.
 */
public class OBJDataReference {

    public final int vertexIndex;

    public OBJDataReference(int vertexIndex) {
        this.vertexIndex = vertexIndex;
    }

}
