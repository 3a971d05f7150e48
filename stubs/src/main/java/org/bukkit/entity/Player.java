package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

/**
 * Stand-in for the Bukkit API's Player: a command sender standing somewhere in a world.
 */
public interface Player extends CommandSender {

    Location getLocation();

}
