package me.shadow.objectrenderer.renderer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.momchil_atanasov.data.front.parser.OBJParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import me.shadow.objectrenderer.BaseMesh;
import me.shadow.objectrenderer.object.PointBufferBuilder;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

class PointRendererTest {

    @Test
    void meshScaleMultipliesEachVertex() throws Exception {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // This World prints one line for each spawned particle into the output buffer.
        World world = new World(new PrintStream(output, true));
        BaseMesh mesh = new BaseMesh(new OBJParser().parse(
                new ByteArrayInputStream("v -1 -1 -1\nv 1 1 1\n".getBytes())));

        mesh.build(new PointBufferBuilder())
                .setScale(new Vector(2, 3, 4))
                .setBaseLocation(new Location(world, 10, 64, -10))
                .setRenderer(new PointRenderer().setParticle(Particle.END_ROD).setCount(1))
                .render();

        // The expected positions equal the base plus each vertex times the scale (2, 3, 4). For
        // the vertices -1 and 1, that gives x 10∓2, y 64∓3 and z -10∓4.
        assertEquals(List.of("particle END_ROD 8.0 61.0 -14.0 1", "particle END_ROD 12.0 67.0 -6.0 1"),
                output.toString().lines().toList());
    }

}
