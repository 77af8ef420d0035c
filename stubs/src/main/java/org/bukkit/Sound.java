// Stand-in for the Bukkit API: some 1.8 sound names, the config defaults among them.
package org.bukkit;

public enum Sound {
	FIZZ, EXPLODE, LEVEL_UP, CLICK, NOTE_PLING, ENDERMAN_TELEPORT
}
