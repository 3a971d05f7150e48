/*
 * Types a face by its vertex count: 1, 2 or 3 vertices give Point, Line or Triangle, and any other
 * count, such as a quad's 4, gives Unknown.
 */
package me.shadow.objectrenderer.object;

public enum FaceType {

    Unknown(-1),
    Point(1),
    Line(2),
    Triangle(3);

    private int vertexCount;

    FaceType(int vertexCount) {
        this.vertexCount = vertexCount;
    }

    public static FaceType get(Face face) {
        int vertexCount = face.getVertices().size();

        for (FaceType faceType : FaceType.values()) {
            if (faceType.vertexCount == vertexCount) {
                return faceType;
            }
        }

        return FaceType.Unknown;
    }

}
