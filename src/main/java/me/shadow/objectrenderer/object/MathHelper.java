package me.shadow.objectrenderer.object;

import org.bukkit.util.Vector;

public abstract class MathHelper {

    /**
     * These are the box face axes X, Y, Z. Index i matches getComponent(v, i).
     */
    private static Vector[] cubeNormals = {new Vector(1, 0, 0), new Vector(0, 1, 0),
            new Vector(0, 0, 1)};

    /**
     * Vector is mutable and this instance is shared, so clone it before changing it.
     */
    public static Vector UnitVector = new Vector(1, 1, 1);

    /**
     * The direction follows the v0, v1, v2 winding. Collinear points give a zero cross product.
     */
    public static Vector getTriangleNormal(Vector v0, Vector v1, Vector v2) {
        return v1.clone().subtract(v0).crossProduct(v2.clone().subtract(v0)).normalize();
    }

    /**
     * @param min Minimum point of the AABB
     * @param max Maximum point of the AABB
     * @param v0  First point on the triangle
     * @param v1  Second point on the triangle
     * @param v2  Third point on the triangle
     * @return True if triangle is in AABB, else false
     */

    public static boolean triangleInAABB(Vector min, Vector max, Vector v0, Vector v1, Vector v2) {
        // Test the AABB cube normals
        double triangleMin, triangleMax, boxMin, boxMax;
        Tuple<Double, Double> minMax;

        for (int i = 0; i < 3; i++) {
            Vector n = cubeNormals[i];
            minMax = project(n, v0, v1, v2);
            triangleMin = minMax.left;
            triangleMax = minMax.right;

            // Projecting onto unit axis i yields component i, compared directly with the box range
            // on that axis.
            if (triangleMax < getComponent(min, i) || triangleMin > getComponent(max, i))
                return false;
        }

        /**
         * Test the SAT : Separating Axis Theorem
         * Test the triangle plane normal
         */

        Vector[] boxCorners = corners(min, max);
        Vector triangleNormal = getTriangleNormal(v0, v1, v2);
        // Every point of the triangle projects to this single value on its normal.
        double triangleOffset = triangleNormal.dot(v0);

        minMax = project(triangleNormal, boxCorners);
        boxMin = minMax.left;
        boxMax = minMax.right;

        // The comparisons are strict, so touching counts as overlap.
        if (boxMax < triangleOffset || boxMin > triangleOffset) {
            return false;
        }

        /**
         * Test the 9 edge cross-product axis
         */
        Vector[] triangleEdges = {v0.clone().subtract(v1), v1.clone().subtract(v2),
                v2.clone().subtract(v0),};

        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                // Compute the SAT axis
                Vector axis = triangleEdges[i].clone().crossProduct(cubeNormals[j]);
                minMax = project(axis, boxCorners);
                Tuple<Double, Double> triangleMinMax = project(axis, v0, v1, v2);

                boxMin = minMax.left;
                boxMax = minMax.right;
                triangleMin = triangleMinMax.left;
                triangleMax = triangleMinMax.right;
                if (boxMax < triangleMin || boxMin > triangleMax) {
                    return false;
                }
            }
        }

        return true;
    }

    public static Vector toBlock(Vector vector) {
        // Snaps to the centre of the containing block. For example, (2.7, -0.2, 5) becomes (2.5,
        // -0.5, 5.5).
        return new Vector(Math.floor(vector.getX()) + 0.5, Math.floor(vector.getY()) + 0.5,
                Math.floor(vector.getZ()) + 0.5);
    }

    private static Vector[] corners(Vector min, Vector max) {
        // Bits 0, 1 and 2 of i take x, y and z from max instead of min.
        Vector[] corners = new Vector[8];
        for (int i = 0; i < 8; i++) {
            corners[i] = new Vector((i & 1) == 0 ? min.getX() : max.getX(),
                    (i & 2) == 0 ? min.getY() : max.getY(), (i & 4) == 0 ? min.getZ() : max.getZ());
        }
        return corners;
    }

    private static Tuple<Double, Double> project(Vector axis, Vector... points) {
        // With no points the result is (MAX_VALUE, -MAX_VALUE).
        double min = Double.MAX_VALUE;
        // Most negative double, so negative projections are tracked too
        double max = -Double.MAX_VALUE;
        double val = 0;

        for (Vector v : points) {
            val = axis.dot(v);
            if (val < min) {
                min = val;
            }

            if (val > max) {
                max = val;
            }
        }

        return new Tuple<>(min, max);
    }

    public static double getComponent(Vector v, int index) {
        switch (index) {
            case 0:
                return v.getX();
            case 1:
                return v.getY();
            case 2:
                return v.getZ();
        }

        // Indices outside 0..2 return -1, which looks the same as a real -1 component.
        return -1;
    }

}
