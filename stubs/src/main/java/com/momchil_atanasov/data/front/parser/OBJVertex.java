package com.momchil_atanasov.data.front.parser;

/**
 * Stand-in for java-data-front's OBJVertex: a vertex position.
 */
public class OBJVertex {

    public final float x;
    public final float y;
    public final float z;

    public OBJVertex(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

}
