// Stand-in for the Bukkit API: a thing in a world that can move.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface Entity {
	World getWorld();

	Location getLocation();

	void setVelocity(Vector velocity);

	Vector getVelocity();
}
