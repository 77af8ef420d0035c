/*
 * Plugin entry point: on enable it writes defaults into config.yml and into the two pad files in
 * the data folder, then registers the listeners that read them. The HiveJumpPads command prints
 * version, author or info text. Its reload option, after a delay, reloads the main config and
 * test-parses both pad files. Defaults are merged with copyDefaults, so keys already present keep
 * their values and only missing keys are added before each save.
 */
package de.Ralmezo.JumpPads;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class JumpPads extends JavaPlugin {
	/**
	 * Files are written before the listeners are registered, so the first move event already finds
	 * the default keys.
	 */
	public void onEnable() {
		/* Start of Config things */
		Config();
		HiveJumpPads();
		Trampolines();
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new JumpPadListener(this), this);
		pm.registerEvents(new FallDamageListener(this), this);
	}

	public void onDisable() {
	}

	/**
	 * Only the HiveJumpPads command is handled, and argument matching ignores case. Any argument
	 * count other than one prints the version. The method returns true in every case, so Bukkit
	 * never shows the plugin.yml usage text.
	 */
	public boolean onCommand(final CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("HiveJumpPads")) {
			if(args.length != 1) {
				sender.sendMessage("§6[§aHive Jump Pads§6] §7Version: §61.8");
			}else if(args[0].equalsIgnoreCase("author")) {
				sender.sendMessage("§6[§aHive Jump Pads§6] §7Version: §61.8");
				sender.sendMessage("§6[§aHive Jump Pads§6] §7Author: §6ExampleDev");
				sender.sendMessage("§6[§aHive Jump Pads§6] §6www.jumppads.example/");
			}else if(args[0].equalsIgnoreCase("Info")) {
				sender.sendMessage ("§6[§aHive Jump Pads§6] §7With the Hive Jump Pads " +
						"Plugin you can Builder the §6Jump Pads§7 of the §6Hive§7 Server! ");
				sender.sendMessage(" ");
				sender.sendMessage("§6www.jumppads.example/");
			}else if(args[0].equalsIgnoreCase("reload")) {
				// Senders without HiveJumpPads.Command.Reload get no reply at all.
				if (sender.hasPermission("HiveJumpPads.Command.Reload")) {
					sender.sendMessage("§6[§aHive Jump Pads§6] §7Reload ...");
					System.out.println("[Hive Jump Pads] Relaod ...");					
					// The task runs on the main server thread 20 ticks later, about one second at
					// the normal tick rate; reloadConfig re-reads config.yml, the source of the
					// fall damage flag and the shared world list.
					Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable(){
						public void run(){

							reloadConfig ();
							if (Reload ()) {
								sender.sendMessage("§6[§aHive Jump Pads§6] §7Reload complete");
								System.out.println("[Hive Jump Pads] Reload complete");
							} else {
								sender.sendMessage("§6[§aHive Jump Pads§6] §7Reload failed: a pad config file could not be read");
								System.out.println("[Hive Jump Pads] Reload failed");
							}
						}}, 20L);	
				}
			}else {
				sender.sendMessage("§6[§aHive Jump Pads§6] §7Error: Syntax: §6/HiveJumpPads <Info | Author | Reload> ");
			}
		}
		return true;
	}

	/* Start of Config Things */
	@SuppressWarnings("static-access")
	private void Config() {
		// addDefault only registers fallbacks; copyDefaults(true) makes saveConfig write any
		// missing key while keeping values already present.
		FileConfiguration cfg = this.getConfig();
		cfg.options().header("Hive Jump Pads - Main Configuration - Deverloped by ExampleDev | have Fun :)");
		cfg.addDefault("HiveJumpPads.Disable Falldamage", true);
		// Blanked Disabled Worlds set the world names if you disbaleing the plugin on one of the worlds.
		cfg.addDefault("HiveJumpPads.Disabled Worlds for Both Pads", new String [] {
				"World 1", "World 2", "World 3"
		});

		cfg.options().copyDefaults(true);
		cfg.options().copyHeader(true);
		saveConfig();
	}
	/**
	 * Creates JumpPad-Config.yml or adds its missing keys, keeping existing values, then saves; by
	 * default jump pads, the 3x3 layout, sounds and effects are all on.
	 */
	@SuppressWarnings({ "unused", "static-access" })
	private void HiveJumpPads() {
		try {
			File file = new File(getDataFolder(), "JumpPad-Config.yml");
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			// A file that can't be read throws here, so it is not saved over.
			if (file.exists()) {
				cfg.load(file);
			}
			cfg.options().header("HiveJumpPads - JumpPad Config \n\n" +
					"Anivable Sounds/Effects:\n\n" +
					"Sounds: http://www.jumppads.example/pages/Sounds\n" +
					"Effects: http://www.jumppads.example/pages/Effects \n");
			// Jumppads Endimimer \\
			cfg.addDefault("HiveJumpPads.JumpPads.Enable Jump Pads", true);
			cfg.addDefault("HiveJumpPads.JumpPads.3x3 Field", true);

			// Enable Sounds & Effects \\
			cfg.addDefault("HiveJumpPads.JumpPads.Enable Sounds", true);
			cfg.addDefault("HiveJumpPads.JumpPads.Enable Effects", true);

			// Pressure Plate ID \\
			cfg.addDefault("HiveJumpPads.JumpPads.Pressure Plate ID", 70);

			// Block ID \\
			cfg.addDefault("HiveJumpPads.JumpPads.Block ID", 152);

			// Player Velocity+Height (Multiplikator) \\
			cfg.addDefault("HiveJumpPads.JumpPads.Jump lenght", 40.0);
			cfg.addDefault("HiveJumpPads.JumpPads.Jump height", 3.5);

			// Sound/Effect \\
			cfg.addDefault("HiveJumpPads.JumpPads.Sound", "FIZZ");
			cfg.addDefault("HiveJumpPads.JumpPads.Effect", "SMOKE");
			// Blanked Disabled Worlds set the world names if you disbaleing the plugin on one of the worlds.
			cfg.addDefault("HiveJumpPads.JumpPads.Disabled Worlds", new String [] {
					"World 1", "World 2", "World 3"
			});

			cfg.options().copyDefaults(true);
			cfg.options().copyHeader(true);
			// Saving writes the merged values and header back, creating the file on first start.
			cfg.save(file);
		}catch (Exception e) {

		}
	}
	/**
	 * Same merge for Trampoline-Config.yml, except that trampolines, sounds and effects default to
	 * off here.
	 */
	@SuppressWarnings({ "unused", "static-access" })
	private void Trampolines() {
		try {
			File file = new File(getDataFolder(), "Trampoline-Config.yml");
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			// A file that can't be read throws here, so it is not saved over.
			if (file.exists()) {
				cfg.load(file);
			}
			cfg.options().header("HiveJumpPads - Trampoline Config \n\n" +
					"Anivable Sounds/Effects:\n\n" +				
					"Sounds: http://www.jumppads.example/pages/Sounds\n" +
					"Effects: http://www.jumppads.example/pages/Effects \n");
			// Trampolines Endimmer \\
			cfg.addDefault("HiveJumpPads.Trampolines.Enable Trampolines", false);
			cfg.addDefault("HiveJumpPads.Trampolines.3x3 Trampoline field", true);

			// Enable Sounds & Effects \\
			cfg.addDefault("HiveJumpPads.Trampolines.Enable Sounds", false);
			cfg.addDefault("HiveJumpPads.Trampolines.Enable Effects", false);

			// Pressure Plate ID \\
			cfg.addDefault("HiveJumpPads.Trampolines.Pressure Plate ID", 147);

			// Block ID \\
			cfg.addDefault("HiveJumpPads.Trampolines.Block ID", 152);

			cfg.addDefault("HiveJumpPads.Trampolines.Jump Height", 10.0);
			// Sound/Effect \\
			cfg.addDefault("HiveJumpPads.Trampolines.Sound", "- none -");
			cfg.addDefault("HiveJumpPads.Trampolines.Effect", "- none -");
			// Blanked Disabled Worlds set the world names if you disbaleing the plugin on one of the worlds.
			cfg.addDefault("HiveJumpPads.Trampolines.Disabled Worlds", new String [] {
					"World 1", "World 2", "World 3"
			});

			cfg.options().copyDefaults(true);
			cfg.options().copyHeader(true);
			cfg.save(file);
		}catch (Exception e) {

		}
	}

	// Reload
	private boolean Reload() {
		// Parses both pad files into local configurations and returns false if either load throws,
		// such as on invalid YAML or a missing file; nothing is kept, because the listeners read
		// the files themselves on each move.
		try{
			File file = new File(getDataFolder(), "JumpPad-Config.yml");
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

			File trampolineFile = new File(getDataFolder(), "Trampoline-Config.yml");
			FileConfiguration trampolineCfg = YamlConfiguration.loadConfiguration(trampolineFile);

			cfg.load(file);
			trampolineCfg.load(trampolineFile);
			return true;
		}catch(Exception e) {
			return false;
		}
	}

}
