/*
 * Launches a player who stands on a configured pressure plate centred on a 3x3 floor of a
 * configured block, then plays a sound to that player and shows a particle effect at their
 * position to everyone online. Each move event passes three checks in turn: the world is not
 * listed as disabled, the player has the permission, and the block layout matches. The handler
 * returns at the first check that fails. Every setting is read from the plugin's config on each
 * event rather than cached.
 */
package de.Ralmezo.JumpPads;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class JumpPadListener implements Listener {
	/**
	 * Only used to read configuration values.
	 */
	private JumpPads plugin;
	
	public JumpPadListener(JumpPads plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	
	private void onJump(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		World world = p.getWorld();
		Location playerLoc = p.getLocation();
		
		//*********************
		// Disabled Worlds Check
		//*********************
		if(plugin.getConfig().getStringList("HiveJumpPads.Disabled Worlds").contains(world.getName())) {
			return;
		}
		//**********
		// Permission
		//**********
		if(!p.hasPermission("HiveJumpPads.Jump")) {
			return;
		}
		//****************
		// Platform Detection
		//****************
		int ID = playerLoc.getWorld().getBlockAt(playerLoc).getRelative(0,0,0).getTypeId();
		
		// ID2 to ID6 are the block directly below and its four side neighbours.
		int ID2 = playerLoc.getWorld().getBlockAt(playerLoc).getRelative(0,-1,0).getTypeId();
		int ID3 = playerLoc.getWorld().getBlockAt(playerLoc).getRelative(1,-1,0).getTypeId();
		int ID4 = playerLoc.getWorld().getBlockAt(playerLoc).getRelative(-1,-1,0).getTypeId();
		int ID5 = playerLoc.getWorld().getBlockAt(playerLoc).getRelative(0,-1,1).getTypeId();
		int ID6 = playerLoc.getWorld().getBlockAt(playerLoc).getRelative(0,-1,-1).getTypeId();
		
		// The four corners must also match.
		int ID7 = playerLoc.getWorld().getBlockAt(playerLoc).getRelative(-1,-1,-1).getTypeId();
		int ID8 = playerLoc.getWorld().getBlockAt(playerLoc).getRelative(1,-1,1).getTypeId();
		int ID9 = playerLoc.getWorld().getBlockAt(playerLoc).getRelative(1,-1,-1).getTypeId();
		int ID10 = playerLoc.getWorld().getBlockAt(playerLoc).getRelative(-1,-1,1).getTypeId();
		
		// Any block that does not match its configured ID aborts the jump.
		if(ID != plugin.getConfig().getInt("HiveJumpPads.Pressure Plate ID") 
				|| ID2 != plugin.getConfig().getInt("HiveJumpPads.Block ID") 
				|| ID3 != plugin.getConfig().getInt("HiveJumpPads.Block ID") 
				|| ID4 != plugin.getConfig().getInt("HiveJumpPads.Block ID") 
				|| ID5 != plugin.getConfig().getInt("HiveJumpPads.Block ID") 
				|| ID6 != plugin.getConfig().getInt("HiveJumpPads.Block ID") 
				|| ID7 != plugin.getConfig().getInt("HiveJumpPads.Block ID") 
				|| ID8 != plugin.getConfig().getInt("HiveJumpPads.Block ID") 
				|| ID9 != plugin.getConfig().getInt("HiveJumpPads.Block ID") 
				|| ID10 != plugin.getConfig().getInt("HiveJumpPads.Block ID")) {
			return;
		}
		//****************
		// Jump Action
		//****************
		double Height = plugin.getConfig().getDouble("HiveJumpPads.Height");
		double Width = plugin.getConfig().getDouble("HiveJumpPads.Lenght");
		
		// With the defaults (Height 3.0, Lenght 39.0) this gives 0.2 and 4.875.
		double BlockHeight = Height / 15;
		double BlockWidth = Width / 8;
		
		// setY replaces the look vector's vertical part, and multiply then scales all three parts,
		// so the defaults give an upward speed of 0.975 and a horizontal push of 4.875 times the
		// look direction's horizontal length.
		p.setVelocity(p.getLocation().getDirection().setY(BlockHeight).multiply(BlockWidth));
		//****************
		// Particle + Sound Action
		//****************
		
		p.playSound(p.getLocation(), Sound.valueOf(plugin.getConfig().getString("HiveJumpPads.Sound").toUpperCase()), 100, 100);
		for(Player all : Bukkit.getOnlinePlayers()) {
			all.playEffect(p.getLocation(), Effect.valueOf(plugin.getConfig().getString("HiveJumpPads.Effect").toUpperCase()), 4);
		}
	}
}
