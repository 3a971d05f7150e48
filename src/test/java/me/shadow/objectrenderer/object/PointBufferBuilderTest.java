/*
 * Parses a two-vertex OBJ text, builds it with a PointBufferBuilder scaled by (5, 1, 2), and
 * checks the fitted vertex buffer.
 */
package me.shadow.objectrenderer.object;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.momchil_atanasov.data.front.parser.OBJParser;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.stream.DoubleStream;

import me.shadow.objectrenderer.BaseMesh;

import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

class PointBufferBuilderTest {

    @Test
    void fitsEachAxisOntoMinusScaleToScaleAndKeepsAFlatAxisAtTheCentre() throws Exception {
        // x spans 2..4, away from the origin, and z is flat at 1.
        BaseMesh mesh = new BaseMesh(new OBJParser().parse(
                new ByteArrayInputStream("v 2 -2 1\nv 4 2 1\n".getBytes())));

        List<Vector> vertices = mesh.build(new PointBufferBuilder().scale(new Vector(5, 1, 2)))
                .getObjectBuffer().getVertexBuffer();

        // x spans 2..4 and maps onto -5..5, and y spans -2..2 and maps onto -1..1. z has zero
        // span, so both vertices land at 0, the centre of its range.
        assertArrayEquals(new double[] {-5, -1, 0, 5, 1, 0}, vertices.stream()
                .flatMapToDouble(v -> DoubleStream.of(v.getX(), v.getY(), v.getZ()))
                .toArray());
    }

}
