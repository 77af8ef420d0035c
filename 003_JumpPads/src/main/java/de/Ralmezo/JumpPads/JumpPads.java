/*
 * Plugin entry point that registers the jump pad listener on enable and answers one command with
 * version and info text.
 */
package de.Ralmezo.JumpPads;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class JumpPads extends JavaPlugin {

	public void onEnable() {
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new JumpPadListener(), this);
	}
	
	public void onDisable() {
		
	}
	
	/**
	 * Returns true in every case, including for other command names, so the server never shows the
	 * command's usage text.
	 */
	public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
		if(cmd.getName().equalsIgnoreCase("HiveJumpPads")) {
			// Any argument count other than one prints only the version line; a single argument
			// other than info prints nothing.
			if(args.length != 1) {
				sender.sendMessage("§6[§aHive Jump Pads§6] §7Version: §61.2");
			} else if(args[0].equalsIgnoreCase("info")) {
				sender.sendMessage("§6[§aHive Jump Pads§6] §7Version: §61.2");
				sender.sendMessage("§6[§aHive Jump Pads§6] §7Author: §6PadMaker");
				sender.sendMessage("§6[§aHive Jump Pads§6] §6www.dev.Bukkit.org/bukkit-plugins/hive-jump-pads/");
			}
		}
		return true;
	}
	
}
