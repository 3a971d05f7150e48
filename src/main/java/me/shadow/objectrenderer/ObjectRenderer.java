/*
 * Plugin entry point whose command loads an OBJ model from the plugin's data folder and draws it
 * at the player's position, either as blocks or as particles. The first argument picks the mode
 * and the second names the file without its extension. Each mode builds and renders the mesh in an
 * asynchronous task, and block mode then polls the renderer on a repeating timer to report
 * progress. The static instance, set on enable, is what BaseMesh logs through and what the nested
 * timer is scheduled with.
 */
package me.shadow.objectrenderer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import me.shadow.objectrenderer.object.PointBufferBuilder;
import me.shadow.objectrenderer.object.PrimitiveBuilder;
import me.shadow.objectrenderer.renderer.BlockRenderer;
import me.shadow.objectrenderer.renderer.PointRenderer;

import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class ObjectRenderer extends JavaPlugin {

    public static ObjectRenderer instance;

    public void onEnable() {
        instance = this;

        this.saveDefaultConfig();
    }

    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // Only players are handled because the mesh is placed at the sender's location; returning
        // true keeps Bukkit from printing the usage text.
        if (!(sender instanceof Player)) {
            return true;
        }

        Player p = (Player) sender;

        // Both the mode and the model name are needed, e.g. "block house" loads house.obj.
        if (args == null || args.length < 2) {
            return true;
        }

        String type = args[0];
        if (type.equalsIgnoreCase("block")) {
            try {
                File path = this.resolveModelFile(args[1]);
                InputStream in = new FileInputStream(path);

                // The constructor parses the whole stream, so it can be closed on the next line.
                final BaseMesh mesh = new BaseMesh(in);
                in.close();
                BlockRenderer renderer = new BlockRenderer()
                        .setMaterial(Material.QUARTZ_BLOCK)
                        .setBlocksPerTick(60)
                        .setTickDelay(4)
                        .setFaceThickness(4f);

                new BukkitRunnable() {

                    @Override
                    public void run() {
                        mesh.build(new PrimitiveBuilder())
                                .setScale(new Vector(10, 10, 10))
                                .setBaseLocation(p.getLocation())
                                .setRenderer(renderer).render();

                        // Report progress until the renderer is done
                        new BukkitRunnable() {

                            @Override
                            public void run() {
                                // Starts 20 ticks after rendering begins and repeats every 100
                                // ticks; once the renderer is idle it reports the operation count
                                // and cancels itself, otherwise it sends the current status.
                                if (!renderer.isBusy()) {
                                    p.sendMessage("Finished rendering!");
                                    p.sendMessage(
                                            "Amount of operations: " +
                                                    renderer.getMaxOperationAmount()
                                    );
                                    this.cancel();
                                    return;
                                }

                                p.sendMessage(renderer.getCurrentStatus());
                            }

                        }.runTaskTimer(instance, 20, 100);
                    }

                }.runTaskAsynchronously(this);

            } catch (Exception e) {
                // A missing file, a path outside the data folder or any other failure is only
                // logged, and the command still returns true.
                e.printStackTrace();
                this.getLogger().severe("Failed to load model");
            }

        } else if (type.equalsIgnoreCase("particle")) {
            try {
                File path = this.resolveModelFile(args[1]);
                InputStream in = new FileInputStream(path);

                final BaseMesh mesh = new BaseMesh(in);
                in.close();

                new BukkitRunnable() {

                    @Override
                    public void run() {
                        // Points are centred on the model with each axis stretched to span -5 to 5
                        // before the renderer places them at the player's location, 40 ticks after
                        // the command.
                        mesh.build(new PointBufferBuilder().scale(new Vector(5, 5, 5)))
                                .setBaseLocation(p.getLocation())
                                .setRenderer(new PointRenderer()
                                        .setParticle(Particle.END_ROD)
                                        .setCount(1)
                                ).render();
                    }

                }.runTaskLaterAsynchronously(this, 40);

            } catch (Exception e) {
                e.printStackTrace();
                this.getLogger().severe("Failed to load model");
            }
        }

        return true;
    }

    /**
     * Folder and file are both made canonical so ".", ".." and symbolic links resolve before the
     * prefix check; "../other" lands beside the data folder and is rejected.
     */
    private File resolveModelFile(String name) throws IOException {
        File base = this.getDataFolder().getCanonicalFile();
        File file = new File(base, name + ".obj").getCanonicalFile();
        if (!file.toPath().startsWith(base.toPath())) {
            throw new IOException("Model path is outside the data folder: " + name);
        }
        return file;
    }

}
