/*
 * Launches players who stand on a configured pressure plate over configured blocks, using two
 * PlayerMoveEvent handlers: jump pads throw the player along their look direction, and trampolines
 * set only vertical speed. Each handler reads its own YAML file from the plugin data folder on
 * every move, so values saved there apply on the next step. Each handler checks, in order, its
 * enable flag, the shared world list in the main config and its file's own world list. It then
 * compares block type IDs either at the feet and the one block below, or across the feet block and
 * a 3x3 layer below. On a match it sets velocity, can play a sound to the mover and can show an
 * effect to all online players.
 */
package de.Ralmezo.JumpPads;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class JumpPadListener implements Listener {

	private JumpPads plugin;
	public JumpPadListener(JumpPads plugin) {
		this.plugin = plugin;
	}

	@SuppressWarnings("deprecation")
	@EventHandler
	private void onJump(PlayerMoveEvent e) {
		// A missing or unparsable file gives an empty configuration, so getBoolean returns false
		// and the handler stops at the enable check.
		File file = new File(plugin.getDataFolder(), "JumpPad-Config.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

		Player p = e.getPlayer();
		World world = p.getWorld();
		Location playerLoc = p.getLocation();
		{
			if (cfg.getBoolean("HiveJumpPads.JumpPads.Enable Jump Pads") == false) {
				return;
			}
			// The shared world list lives in the main config.yml, and List.contains matches world
			// names exactly, case included.
			if (plugin.getConfig().getStringList("HiveJumpPads.Disabled Worlds for Both Pads").contains(world.getName())) {
				return;
			}
			if (cfg.getStringList("HiveJumpPads.JumpPads.Disabled Worlds").contains(world.getName())) {
				return;

			} 
			// With "3x3 Field" false only the feet block and the block under it are checked;
			// otherwise the branch below checks the full layer.
			if (cfg.getBoolean("HiveJumpPads.JumpPads.3x3 Field") == false) {
				// getRelative(0, 0, 0) is the block the player's feet occupy, where the plate
				// sits; both numeric type IDs are compared against integers from the file.
				int PressurePlate_ID = playerLoc.getWorld().getBlockAt(playerLoc).getRelative(0, 0, 0).getTypeId();
				int ID = playerLoc.getWorld().getBlockAt(playerLoc).getRelative(0, -1, 0).getTypeId();
				// Players without HiveJumpPads.Jump walk over pads with no effect.
				if (p.hasPermission("HiveJumpPads.Jump")){
					if (PressurePlate_ID == cfg.getInt("HiveJumpPads.JumpPads.Pressure Plate ID") && ID == cfg.getInt("HiveJumpPads.JumpPads.Block ID")){
						double Height = cfg.getDouble("HiveJumpPads.JumpPads.Jump height");
						double Width = cfg.getDouble("HiveJumpPads.JumpPads.Jump lenght");
						// With the defaults, height 3.5 and length 40.0, BlockHeight is 3.5 / 20 =
						// 0.175 and BlockWidth is 40 / 8 = 5.0; the look vector's Y becomes 0.175
						// and the whole vector is scaled by 5, giving an upward speed of 0.875.
						double BlockHeight = Height / 20.0D;
						double BlockWidth = Width / 8.0D;
						// Since Y is replaced before scaling, pitch affects only the horizontal
						// part: looking straight down leaves almost no horizontal push.
						p.setVelocity(p.getLocation().getDirection().setY(BlockHeight).multiply(BlockWidth));
						if (cfg.getBoolean("HiveJumpPads.JumpPads.Enable Sounds") != false) {
							if (cfg.getBoolean("HiveJumpPads.JumpPads.Enable Sounds") == true) {
								// The configured name is upper-cased and must match a Sound
								// constant, as Enum.valueOf throws IllegalArgumentException for
								// any other name; volume and pitch are both 100.
								p.playSound(p.getLocation(), Sound.valueOf(cfg.getString("HiveJumpPads.JumpPads.Sound").toUpperCase()), 100.0F, 100.0F);
							}
						}
						if (cfg.getBoolean("HiveJumpPads.JumpPads.Enable Effects") != false) {
							if (cfg.getBoolean("HiveJumpPads.JumpPads.Enable Effects") == true) {
								// The effect is sent to each online player at the jumper's
								// location with data value 4, so bystanders see it as well as the
								// jumper.
								for (Player all : Bukkit.getOnlinePlayers()) {
									all.playEffect(p.getLocation(), Effect.valueOf(cfg.getString("HiveJumpPads.JumpPads.Effect").toUpperCase()), 4);
								}
								return;
							}
						}
					}
				}
			}else if (cfg.getBoolean("HiveJumpPads.JumpPads.3x3 Field") == true) {
				if (p.hasPermission("HiveJumpPads.Jump")) {
					// The 3x3 check needs the plate plus nine blocks below: the centre, the four
					// sides and the four corners.
					int ID = playerLoc.getWorld().getBlockAt(playerLoc).getRelative(0, 0, 0).getTypeId();
					int ID2 = playerLoc.getWorld().getBlockAt(playerLoc).getRelative(0, -1, 0).getTypeId();
					int ID3 = playerLoc.getWorld().getBlockAt(playerLoc).getRelative(1, -1, 0).getTypeId();
					int ID4 = playerLoc.getWorld().getBlockAt(playerLoc).getRelative(-1, -1, 0).getTypeId();
					int ID5 = playerLoc.getWorld().getBlockAt(playerLoc).getRelative(0, -1, 1).getTypeId();
					int ID6 = playerLoc.getWorld().getBlockAt(playerLoc).getRelative(0, -1, -1).getTypeId();
					int ID7 = playerLoc.getWorld().getBlockAt(playerLoc).getRelative(-1, -1, -1).getTypeId();
					int ID8 = playerLoc.getWorld().getBlockAt(playerLoc).getRelative(1, -1, 1).getTypeId();
					int ID9 = playerLoc.getWorld().getBlockAt(playerLoc).getRelative(1, -1, -1).getTypeId();
					int ID10 = playerLoc.getWorld().getBlockAt(playerLoc).getRelative(-1, -1, 1).getTypeId();
					// All ten IDs must match: the plate ID at the feet and the same Block ID in
					// every cell of the layer below, so one different block turns the pad off.
					if (ID == cfg.getInt("HiveJumpPads.JumpPads.Pressure Plate ID") && ID2 == cfg.getInt("HiveJumpPads.JumpPads.Block ID")
							&& ID3 == cfg.getInt("HiveJumpPads.JumpPads.Block ID") && ID4 == cfg.getInt("HiveJumpPads.JumpPads.Block ID")	
							&& ID5 == cfg.getInt("HiveJumpPads.JumpPads.Block ID") && ID6 == cfg.getInt("HiveJumpPads.JumpPads.Block ID")
							&& ID7 == cfg.getInt("HiveJumpPads.JumpPads.Block ID") && ID8 == cfg.getInt("HiveJumpPads.JumpPads.Block ID")
							&& ID9 == cfg.getInt("HiveJumpPads.JumpPads.Block ID") && ID10 == cfg.getInt("HiveJumpPads.JumpPads.Block ID")) {

						double Height = cfg.getDouble("HiveJumpPads.JumpPads.Jump height");
						double Width = cfg.getDouble("HiveJumpPads.JumpPads.Jump lenght");
						// The 3x3 layout divides height by 15 instead of 20, so the same setting
						// launches higher: the defaults give Y = 3.5 / 15 × 5 ≈ 1.17 instead of
						// 0.875.
						double BlockHeight = Height / 15.0D;
						double BlockWidth = Width / 8.0D;
						p.setVelocity(p.getLocation().getDirection().setY(BlockHeight).multiply(BlockWidth));
						if (cfg.getBoolean("HiveJumpPads.JumpPads.Enable Sounds") != false) {
							if (cfg.getBoolean("HiveJumpPads.JumpPads.Enable Sounds") == true) {
								p.playSound(p.getLocation(), Sound.valueOf(cfg.getString("HiveJumpPads.JumpPads.Sound").toUpperCase()), 100.0F, 100.0F);
							}
						}
						if (cfg.getBoolean("HiveJumpPads.JumpPads.Enable Effects") != false) {
							if (cfg.getBoolean("HiveJumpPads.JumpPads.Enable Effects") == true) {
								for (Player all : Bukkit.getOnlinePlayers()) {
									all.playEffect(p.getLocation(), Effect.valueOf(cfg.getString("HiveJumpPads.JumpPads.Effect").toUpperCase()), 4);
								}
								return;
							}
						}
					}
				}
			}
		}
	}

	/* Start of TrampoListener */
	@SuppressWarnings("deprecation")
	@EventHandler
	private void onTrampolineJump(PlayerMoveEvent e) {

		// Reads Trampoline-Config.yml separately from the jump pad handler; both handlers run on
		// every move event, so a spot that matches both configurations is acted on by both.
		File file = new File(plugin.getDataFolder(), "Trampoline-Config.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

		Player p = e.getPlayer();
		World world = p.getWorld();
		Location pLoc = p.getLocation();
		{
			// Trampolines stay off unless this flag is set true, and the generated default is
			// false.
			if (cfg.getBoolean("HiveJumpPads.Trampolines.Enable Trampolines") == false) {
				return;
			}
			if (plugin.getConfig().getStringList("HiveJumpPads.Disabled Worlds for Both Pads").contains(world.getName())) {
				return;
			}
			if (cfg.getStringList("HiveJumpPads.Trampolines.Disabled Worlds").contains(world.getName())) {
				return;

			} 
			else if (cfg.getBoolean("HiveJumpPads.Trampolines.3x3 Trampoline field") == false) {
				int PressurePlate_ID = pLoc.getWorld().getBlockAt(pLoc).getRelative(0, 0, 0).getTypeId();
				int ID = pLoc.getWorld().getBlockAt(pLoc).getRelative(0, -1, 0).getTypeId();
				// Players without HiveJumpPads.Trampoline are ignored.
				if (p.hasPermission("HiveJumpPads.Trampoline")){
					if (PressurePlate_ID == cfg.getInt("HiveJumpPads.Trampolines.Pressure Plate ID") && ID == cfg.getInt("HiveJumpPads.Trampolines.Block ID")){
						double Height = cfg.getDouble("HiveJumpPads.Trampolines.Jump Height");
						// Only the Y speed is replaced and the current horizontal velocity is
						// kept; the default Jump Height 10.0 gives Y = 10 / 7.8 ≈ 1.28.
						double HeightBlock = Height / 7.8D;
						p.setVelocity(p.getVelocity().setY(HeightBlock));
						if (cfg.getBoolean("HiveJumpPads.Trampolines.Enable Sounds") != false) {
							if (cfg.getBoolean("HiveJumpPads.Trampolines.Enable Sounds") == true) {
								// The generated Sound and Effect values are "- none -", which
								// match no constant, so real names must be set before sounds or
								// effects are turned on.
								p.playSound(p.getLocation(), Sound.valueOf(cfg.getString("HiveJumpPads.Trampolines.Sound").toUpperCase()), 100.0F, 100.0F);
							}
						}
						if (cfg.getBoolean("HiveJumpPads.Trampolines.Enable Effects") != false) {
							if (cfg.getBoolean("HiveJumpPads.Trampolines.Enable Effects") == true) {
								for (Player all : Bukkit.getOnlinePlayers()) {
									all.playEffect(p.getLocation(), Effect.valueOf(cfg.getString("HiveJumpPads.Trampolines.Effect").toUpperCase()), 4);

								}
								return;
							}
						}
					}
				}
			}
			else if (cfg.getBoolean("HiveJumpPads.Trampolines.3x3 Trampoline field") == true) {
				if (p.hasPermission("HiveJumpPads.Trampoline")) {
					int ID = pLoc.getWorld().getBlockAt(pLoc).getRelative(0, 0, 0).getTypeId();
					int ID2 = pLoc.getWorld().getBlockAt(pLoc).getRelative(0, -1, 0).getTypeId();
					int ID3 = pLoc.getWorld().getBlockAt(pLoc).getRelative(1, -1, 0).getTypeId();
					int ID4 = pLoc.getWorld().getBlockAt(pLoc).getRelative(-1, -1, 0).getTypeId();
					int ID5 = pLoc.getWorld().getBlockAt(pLoc).getRelative(0, -1, 1).getTypeId();
					int ID6 = pLoc.getWorld().getBlockAt(pLoc).getRelative(0, -1, -1).getTypeId();
					int ID7 = pLoc.getWorld().getBlockAt(pLoc).getRelative(-1, -1, -1).getTypeId();
					int ID8 = pLoc.getWorld().getBlockAt(pLoc).getRelative(1, -1, 1).getTypeId();
					int ID9 = pLoc.getWorld().getBlockAt(pLoc).getRelative(1, -1, -1).getTypeId();
					int ID10 = pLoc.getWorld().getBlockAt(pLoc).getRelative(-1, -1, 1).getTypeId();
					// Same ten-block rule as the jump pad layout, using the trampoline keys; the
					// defaults put plate ID 147 over Block ID 152.
					if (ID == cfg.getInt("HiveJumpPads.Trampolines.Pressure Plate ID") && ID2 == cfg.getInt("HiveJumpPads.Trampolines.Block ID")
							&& ID3 == cfg.getInt("HiveJumpPads.Trampolines.Block ID") && ID4 == cfg.getInt("HiveJumpPads.Trampolines.Block ID")	
							&& ID5 == cfg.getInt("HiveJumpPads.Trampolines.Block ID") && ID6 == cfg.getInt("HiveJumpPads.Trampolines.Block ID")
							&& ID7 == cfg.getInt("HiveJumpPads.Trampolines.Block ID") && ID8 == cfg.getInt("HiveJumpPads.Trampolines.Block ID")
							&& ID9 == cfg.getInt("HiveJumpPads.Trampolines.Block ID") && ID10 == cfg.getInt("HiveJumpPads.Trampolines.Block ID")) {
						double Height = cfg.getDouble("HiveJumpPads.Trampolines.Jump Height");
						// The 3x3 layout divides by 10, so the default 10.0 gives Y = 1.0, lower
						// than the single-block 1.28.
						double HeightBlock = Height / 10.0D;
						p.setVelocity(p.getVelocity().setY(HeightBlock));
						if (cfg.getBoolean("HiveJumpPads.Trampolines.Enable Sounds") != false) {
							if (cfg.getBoolean("HiveJumpPads.Trampolines.Enable Sounds") == true) {
								p.playSound(p.getLocation(), Sound.valueOf(cfg.getString("HiveJumpPads.Trampolines.Sound").toUpperCase()), 100.0F, 100.0F);
							}
						}
						if (cfg.getBoolean("HiveJumpPads.Trampolines.Enable Effects") != false) {
							if (cfg.getBoolean("HiveJumpPads.Trampolines.Enable Effects") == true) {
								for (Player all : Bukkit.getOnlinePlayers()) {
									all.playEffect(p.getLocation(), Effect.valueOf(cfg.getString("HiveJumpPads.Trampolines.Effect").toUpperCase()), 4);
								}
								return;
							}
						}
					}
				}
			}
		}
	}
}
