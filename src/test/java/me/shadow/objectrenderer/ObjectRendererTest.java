package me.shadow.objectrenderer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Each job through the stand-in server: the plug-in is loaded from its classes, the player types
 * the command, and the scheduler runs until it is idle.
 */
class ObjectRendererTest {

    /**
     * A new folder for each test serves as the server's work folder, so plugins/ObjectRenderer and
     * its config.yml start out absent every time.
     */
    @TempDir
    File work;

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private StandInServer server;
    private JavaPlugin plugin;

    @BeforeEach
    void loadPlugin() throws Exception {
        this.server = new StandInServer(new PrintStream(this.output, true), this.work);
        this.plugin = this.server.load(new File("target/classes"));
    }

    private List<String> type(String command) throws Exception {
        this.server.dispatch(command);
        this.server.runUntilIdle();
        // Returns every line printed since setup, not only the lines from this command.
        return this.output.toString().lines().toList();
    }

    private void writeModel(String name, String obj) throws Exception {
        Files.writeString(new File(this.plugin.getDataFolder(), name + ".obj").toPath(), obj);
    }

    @Test
    void enablingSavesTheDefaultConfig() {
        assertSame(ObjectRenderer.instance, this.plugin);
        assertTrue(new File(this.work, "plugins/ObjectRenderer/config.yml").isFile());
    }

    @Test
    void renderBlockSetsTheCoveredBlocksAroundThePlayer() throws Exception {
        writeModel("model", "v -0.25 0 0\nv -0.125 0 0\nv -0.25 0.125 0\nv 0 0 0.3\nv 0 0.3 0.3\n"
                + "v 1 0 1\nf 1 2 3\nl 4 5\np 6\n");

        List<String> lines = type("/render block model");

        List<String> blocks = lines.stream().filter(line -> line.startsWith("block ")).toList();
        assertEquals(List.of(
                "block -3 64 0 QUARTZ_BLOCK", "block -3 65 0 QUARTZ_BLOCK",
                "block -2 64 0 QUARTZ_BLOCK", "block -2 65 0 QUARTZ_BLOCK",
                "block 0 64 3 QUARTZ_BLOCK", "block 0 65 3 QUARTZ_BLOCK", "block 0 66 3 QUARTZ_BLOCK",
                "block 10 64 10 QUARTZ_BLOCK"), blocks);
        // The last two lines are messages to the player, sent after the blocks. The operation
        // count matches the eight block lines.
        assertEquals(List.of("to player: Finished rendering!", "to player: Amount of operations: 8"),
                lines.subList(lines.size() - 2, lines.size()));
    }

    @Test
    void renderParticleShowsEachVertexFittedAroundThePlayer() throws Exception {
        writeModel("model", "v -1 -2 -4\nv 1 2 4\nv 0 1 2\n");

        // Each axis is fitted onto -5..5 around the player. For example, the third vertex has y 1
        // on the span -2..2, which fits to 2.5 and prints as 66.5. Only the three particle lines
        // appear, so particle mode sends no message.
        assertEquals(List.of("particle END_ROD -5.0 59.0 -5.0 1", "particle END_ROD 5.0 69.0 5.0 1",
                "particle END_ROD 0.0 66.5 2.5 1"), type("/render particle model"));
    }

    @Test
    void rejectedCommandsTouchNothing() throws Exception {
        writeModel("model", "v 0 0 0\np 1\n");
        // Placed beside the data folder, so that ../outside would resolve to this file.
        Files.writeString(new File(this.work, "plugins/outside.obj").toPath(), "v 0 0 0\np 1\n");

        this.server.dispatch("render block model");
        this.server.dispatch("/render block");
        this.server.dispatch("/render particle missing");
        this.server.dispatch("/render block ../outside");
        this.server.runUntilIdle();

        assertEquals("", this.output.toString());
    }

}
