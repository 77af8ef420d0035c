/*
 * Drives the JumpPads plug-in through console lines on the org.bukkit Server with a single
 * config.yml. It checks the defaults written around a value set before enabling, a launch with
 * sound and effect, the cases that must not launch, and the command's replies. Config is written
 * before the first run, because that call creates the server and enables the plug-in.
 */
package de.Ralmezo.JumpPads;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.stream.Stream;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs part 002 on the stand-in server, as its start command does, from console lines. */
class JumpPadsTest {
	@TempDir
	File plugins;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private Server server;

	/** Starts the part on the first call, runs the lines, and returns all that the server printed. */
	private String run(String... lines) throws Exception {
		if (server == null) {
			server = new Server(plugins, new PrintStream(printed, true, StandardCharsets.UTF_8));
		}
		for (String line : lines) {
			server.console(line);
		}
		// Output accumulates over the test, so an exact assertion assumes earlier calls printed
		// nothing.
		return printed.toString(StandardCharsets.UTF_8);
	}

	@AfterEach
	void stop() throws Exception {
		server.stop();
	}

	/** The plate 70 at 0 64 0 of the world, over the blocks of 152 that the part checks. */
	private static String[] field(String world) {
		// The player at 0.5 64 0.5 stands in block 0 64 0, over the 3x3 layer at y 63.
		return Stream.of("0 64 0 70", "0 63 0 152", "1 63 0 152", "-1 63 0 152", "0 63 1 152", "0 63 -1 152", "-1 63 -1 152", "1 63 1 152", "1 63 -1 152", "-1 63 1 152")
				.map(block -> "block " + world + " " + block).toArray(String[]::new);
	}

	@Test
	void enableWritesTheConfigAndKeepsASetValue() throws Exception {
		File config = new File(plugins, "JumpPads/config.yml");
		config.getParentFile().mkdirs();
		Files.writeString(config.toPath(), "HiveJumpPads:\n  Height: 6.0\n");
		run();
		String yaml = Files.readString(config.toPath());
		assertTrue(yaml.startsWith("# Hive Jump Pads - Main Configuration"), yaml);
		// The set Height stays, and the keys after it come from the defaults.
		assertTrue(yaml.contains("  Height: 6.0\n  Pressure Plate ID: 70\n") && yaml.contains("  Lenght: 39.0\n  Sound: EXPLODE\n"), yaml);
	}

	@Test
	void jumpPadLaunchesWithSoundAndEffect() throws Exception {
		run(field("world"));
		String out = run("perm Steve HiveJumpPads.Jump", "move Steve world 0.5 64 0.5 0 0");
		// Steve is the only player who has moved, so only he gets the effect; yaw 0 pushes along
		// +z.
		assertEquals("Steve velocity: 0.000, 0.975, 4.875\nSteve sound: EXPLODE 100.0 100.0\nSteve effect: SMOKE 4\n", out);
	}

	@Test
	void jumpPadNeedsThePermissionAnOpenWorldAndTheWholeField() throws Exception {
		File config = new File(plugins, "JumpPads/config.yml");
		config.getParentFile().mkdirs();
		Files.writeString(config.toPath(), "HiveJumpPads:\n  Disabled Worlds: [nether]\n");
		for (String world : new String[] { "world", "nether", "gap" }) {
			run(field(world));
		}
		// The gap world lacks its -1 63 -1 corner; no launch comes without the node, in the
		// disabled nether, or on the gap field, so nothing is printed.
		String out = run("block gap -1 63 -1 0", "move Steve world 0.5 64 0.5 0 0", "perm Steve HiveJumpPads.Jump",
				"move Steve nether 0.5 64 0.5 0 0", "move Steve gap 0.5 64 0.5 0 0");
		assertEquals("", out);
	}

	@Test
	void hiveJumpPadsCommand() throws Exception {
		String version = "§6[§aHive Jump Pads§6] §7Version: §61.2";
		// The reply to other is empty; the last joined element only ends the text with a newline.
		assertEquals(String.join("\n", "Console message: " + version, "Console message: " + version,
				"Console message: §6[§aHive Jump Pads§6] §7Author: §6PadMaker",
				"Console message: §6[§aHive Jump Pads§6] §6www.dev.Bukkit.org/bukkit-plugins/hive-jump-pads/", ""),
				run("/HiveJumpPads", "/HiveJumpPads info", "/HiveJumpPads other"));
	}
}
