/*
 * Cancels fall damage to players while the main config's "HiveJumpPads.Disable Falldamage" flag is
 * true, first restoring their health; other entities and other damage causes pass through
 * unchanged.
 */
package de.Ralmezo.JumpPads;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class FallDamageListener implements Listener {
	
	private JumpPads plugin;
	public FallDamageListener(JumpPads plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	private void onFall(EntityDamageEvent e) {
		// The flag is read from the in-memory main config on every damage event, so it follows
		// reloadConfig without the listener being registered again.
		if (plugin.getConfig().getBoolean("HiveJumpPads.Disable Falldamage") == true) {
			if (e.getCause() == EntityDamageEvent.DamageCause.FALL) {
				Entity ee = e.getEntity();
				if (ee instanceof Player) {
					final Player p = (Player) ee;
					// Health is set to the player's maximum before the damage is cancelled.
					p.setHealth(p.getMaxHealth());
					e.setCancelled(true);
				}
			}
		}
	}
}
