package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

import standin.StandInServer;

/**
 * Stand-in for the Bukkit API's JavaPlugin. The stand-in server creates the plug-in's main class,
 * hands it its name and data folder through init, then calls onEnable.
 */
public abstract class JavaPlugin {

    private StandInServer server;
    private File dataFolder;
    private Logger logger;

    public void init(StandInServer server, String name, File dataFolder) {
        this.server = server;
        this.dataFolder = dataFolder;
        this.logger = Logger.getLogger(name);
    }

    public StandInServer getServer() {
        return this.server;
    }

    public void onEnable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public Logger getLogger() {
        return this.logger;
    }

    public File getDataFolder() {
        return this.dataFolder;
    }

    /**
     * Copies config.yml from the plug-in jar into the data folder, unless it is there already.
     */
    public void saveDefaultConfig() {
        File config = new File(this.dataFolder, "config.yml");
        if (config.exists()) {
            return;
        }
        URL resource = this.getClass().getClassLoader().getResource("config.yml");
        if (resource == null) {
            throw new IllegalArgumentException("The plug-in jar holds no config.yml");
        }
        this.dataFolder.mkdirs();
        try (InputStream in = resource.openStream()) {
            Files.copy(in, config.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

}
