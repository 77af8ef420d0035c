// Stand-in for the Bukkit API: one block of a world.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Block getRelative(int dx, int dy, int dz) {
		return new Block(world, x + dx, y + dy, z + dz);
	}

	public int getTypeId() {
		return world.getBlockTypeIdAt(x, y, z);
	}

	/**
	 * Unlisted ids give null here, unlike Bukkit's full Material list.
	 */
	public Material getType() {
		return Material.getMaterial(getTypeId());
	}
}
