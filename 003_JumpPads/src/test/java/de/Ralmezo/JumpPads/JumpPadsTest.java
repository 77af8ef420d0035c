package de.Ralmezo.JumpPads;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.stream.Stream;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs part 003 on the stand-in server, as its start command does, from console lines. */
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
		return printed.toString(StandardCharsets.UTF_8);
	}

	@AfterEach
	void stop() throws Exception {
		server.stop();
	}

	/** The stone plate at 0 64 0 of the world, over the redstone blocks that the part checks. */
	private static String[] pad(String world) {
		return Stream.of("0 64 0 70", "0 63 0 152", "-1 63 0 152", "1 63 0 152", "0 63 1 152", "0 63 -1 152", "-1 63 -1 152", "1 63 -1 152", "1 63 1 152", "-1 63 1 152")
				.map(block -> "block " + world + " " + block).toArray(String[]::new);
	}

	@Test
	void stonePlateOnRedstoneLaunches() throws Exception {
		run(pad("world"));
		assertEquals("Steve velocity: 0.000, 1.170, 3.900\n", run("perm Steve HiveJumpPads.Jump", "move Steve world 0.5 64 0.5 0 0"));
	}

	@Test
	void padNeedsThePermissionAndEveryRedstoneBlock() throws Exception {
		run(pad("world"));
		run(pad("gap"));
		assertEquals("", run("block gap 1 63 -1 0", "move Steve world 0.5 64 0.5 0 0",
				"perm Steve HiveJumpPads.Jump", "move Steve gap 0.5 64 0.5 0 0"));
	}

	@Test
	void hiveJumpPadsCommand() throws Exception {
		String version = "§6[§aHive Jump Pads§6] §7Version: §61.2";
		assertEquals(String.join("\n", "Console message: " + version, "Console message: " + version,
				"Console message: §6[§aHive Jump Pads§6] §7Author: §6PadMaker",
				"Console message: §6[§aHive Jump Pads§6] §6www.dev.Bukkit.org/bukkit-plugins/hive-jump-pads/", ""),
				run("/HiveJumpPads", "/HiveJumpPads info"));
	}
}
