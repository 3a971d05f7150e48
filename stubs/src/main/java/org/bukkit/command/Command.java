package org.bukkit.command;

/**
 * Stand-in for the Bukkit API's Command: the command that a sender typed. The plug-in reads
 * nothing from it.
 */
public class Command {
}
