/*
 * Plugin entry point. It writes the default configuration, registers the listener that reads it,
 * and answers the HiveJumpPads command with version text.
 */
package de.Ralmezo.JumpPads;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class JumpPads extends JavaPlugin{

	public void onEnable() {
		// Runs before registering the listener, so its config lookups find defaults.
		Config();
		
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new JumpPadListener(this), this);
	}
	
	public void onDisable() {
		
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("HiveJumpPads")) {
			// Any argument count other than one prints only the version. A single "info" prints
			// more lines, and any other single argument prints nothing.
			if(args.length != 1) {
				sender.sendMessage("§6[§aHive Jump Pads§6] §7Version: §61.2");
			} else if(args[0].equalsIgnoreCase("info")) {
				sender.sendMessage("§6[§aHive Jump Pads§6] §7Version: §61.2");
				sender.sendMessage("§6[§aHive Jump Pads§6] §7Author: §6PadMaker");
				sender.sendMessage("§6[§aHive Jump Pads§6] §6www.dev.Bukkit.org/bukkit-plugins/hive-jump-pads/");
			}
		}
		// Returning true always suppresses the usage message.
		return true;
	}
	
	/**
	 * addDefault fills only keys absent from the file, so values the user edited survive restarts.
	 */
	private void Config() {
		FileConfiguration cfg = getConfig();
		cfg.options().header("Hive Jump Pads - Main Configuration \n" +
				" \n" +
				" Anivable Effects / Sounds: \n" +
				"\n" +
				"Effects: http://dev.Bukkit.org/bukkit-plugins/hive-jump-pads/pages/Effects \n" + 
				"Sounds: http://dev.Bukkit.org/bukkit-plugins/hive-jump-pads/pages/Sounds \n");
		cfg.addDefault("HiveJumpPads.Pressure Plate ID", 70);
		cfg.addDefault("HiveJumpPads.Block ID", 152);
		
		cfg.addDefault("HiveJumpPads.Height", 3.0);
		cfg.addDefault("HiveJumpPads.Lenght", 39.0);
		
		cfg.addDefault("HiveJumpPads.Sound", "EXPLODE");
		cfg.addDefault("HiveJumpPads.Effect", "SMOKE");
		
		// Stored as a list that the listener reads back with getStringList.
		cfg.addDefault("HiveJumpPads.Disabled Worlds", new String[] { "World 1", "World 2", "World 3" });
		
		// Without copyDefaults and copyHeader, saveConfig would not write the defaults and header
		// into the file.
		cfg.options().copyDefaults(true);
		cfg.options().copyHeader(true);
		
		saveConfig();
	}
}
