// Stand-in for the Bukkit API: the block types that the parts name, with their 1.8 ids.
package org.bukkit;

public enum Material {
	AIR(0), STONE_PLATE(70), REDSTONE_BLOCK(152);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	/** The type of an id, or null for one not listed here. */
	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
