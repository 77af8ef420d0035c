// Stand-in for the Bukkit API: a named world that holds block type ids; a block never set is air.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	private final String name;
	final Map<List<Integer>, Integer> blocks = new HashMap<>();

	World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(Location location) {
		return new Block(this, (int) Math.floor(location.getX()), (int) Math.floor(location.getY()), (int) Math.floor(location.getZ()));
	}

	public int getBlockTypeIdAt(int x, int y, int z) {
		return blocks.getOrDefault(List.of(x, y, z), 0);
	}
}
