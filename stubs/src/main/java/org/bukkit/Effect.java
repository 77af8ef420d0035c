// Stand-in for the Bukkit API: some 1.8 effect names, the config default among them.
package org.bukkit;

public enum Effect {
	SMOKE, MOBSPAWNER_FLAMES, ENDER_SIGNAL, POTION_BREAK, EXTINGUISH
}
