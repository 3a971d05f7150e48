/*
 * Checks that FaceType.get classifies a face by its vertex count: one, two and three vertices give
 * Point, Line and Triangle, while zero or four give Unknown.
 */
package me.shadow.objectrenderer.object;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;

import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

class FaceTypeTest {

    @Test
    void getMatchesOneToThreeVertices() {
        FaceType[] expected = {FaceType.Unknown, FaceType.Point, FaceType.Line, FaceType.Triangle,
                FaceType.Unknown};
        for (int count = 0; count <= 4; count++) {
            Face face = new Face(Collections.nCopies(count, new Vector(0, 0, 0)));
            assertEquals(expected[count], FaceType.get(face), count + " vertices");
        }
    }

}
