/*
 * Launches a player forward when they step onto a stone pressure plate that sits on a 3x3 square
 * of redstone blocks, if they hold the jump permission. The handler runs on each move event. It
 * builds the block position at the destination and the nine positions one level below it. Velocity
 * changes only when all ten block types match.
 */
package de.Ralmezo.JumpPads;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class JumpPadListener implements Listener {
	
	//Jump Pad Creation
	/*
	
	X = Redstone Block
	C = Stone Plate
	
	XXX
	XCX
	XXX
	
	*/
	
	@EventHandler
	private void onJump(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		// loc1 is the block at the player's destination; loc2 to loc10 are one block lower, offset
		// by one on X and Z around the centre.
		Location loc1 = new Location(p.getWorld(), e.getTo().getX(), e.getTo().getY(), e.getTo().getZ());
		Location loc2 = new Location(p.getWorld(), e.getTo().getX(), e.getTo().getY() -1, e.getTo().getZ());
		Location loc3 = new Location(p.getWorld(), e.getTo().getX()-1, e.getTo().getY() -1, e.getTo().getZ());
		Location loc4 = new Location(p.getWorld(), e.getTo().getX()+1, e.getTo().getY() -1, e.getTo().getZ());
		Location loc5 = new Location(p.getWorld(), e.getTo().getX(), e.getTo().getY() -1, e.getTo().getZ()+1);
		Location loc6 = new Location(p.getWorld(), e.getTo().getX(), e.getTo().getY() -1, e.getTo().getZ()-1);
		Location loc7 = new Location(p.getWorld(), e.getTo().getX()-1, e.getTo().getY() -1, e.getTo().getZ()-1);
		Location loc8 = new Location(p.getWorld(), e.getTo().getX()+1, e.getTo().getY() -1, e.getTo().getZ()-1);
		Location loc9 = new Location(p.getWorld(), e.getTo().getX()+1, e.getTo().getY() -1, e.getTo().getZ()+1);
		Location loc10 = new Location(p.getWorld(), e.getTo().getX()-1, e.getTo().getY() -1, e.getTo().getZ()+1);
		if(p.hasPermission("HiveJumpPads.Jump")) {
			// The checks are nested, so the block lookups below only run when the earlier
			// conditions hold.
			if(loc1.getBlock().getType() == Material.STONE_PLATE) {
				// All nine positions, the centre and its eight neighbours, must be redstone
				// blocks; any other block under any of them means no launch.
				if(loc2.getBlock().getType() == Material.REDSTONE_BLOCK && loc3.getBlock().getType() == Material.REDSTONE_BLOCK && loc4.getBlock().getType() == Material.REDSTONE_BLOCK && loc5.getBlock().getType() == Material.REDSTONE_BLOCK && loc6.getBlock().getType() == Material.REDSTONE_BLOCK && loc7.getBlock().getType() == Material.REDSTONE_BLOCK && loc8.getBlock().getType() == Material.REDSTONE_BLOCK && loc9.getBlock().getType() == Material.REDSTONE_BLOCK && loc10.getBlock().getType() == Material.REDSTONE_BLOCK) {
					// With a level view the direction has Y 0; setting Y to 0.3 and multiplying by
					// 3.9 gives about 3.9 horizontally and 1.17 upward. Looking up or down shrinks
					// the horizontal part, because the view's horizontal components are kept.
					p.setVelocity(p.getLocation().getDirection().setY(0.3).multiply(3.9));
				}
			}
		}
	}
	
	
}
