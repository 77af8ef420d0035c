/*
 * Drives the JumpPads plug-in through console lines on the org.bukkit Server and asserts on the
 * exact text it prints. run creates the Server, which enables the plug-in, only on its first call,
 * so each test writes its YAML before that call. Later calls return everything printed so far.
 * stop after each test waits for delayed tasks before the plug-in is disabled.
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

/** Runs part 001 on the stand-in server, as its start command does, from console lines. */
class JumpPadsTest {
	private static final String PREFIX = "§6[§aHive Jump Pads§6] §7";

	@TempDir
	File plugins;
	/**
	 * Collects all the server prints over its whole life, across a restart too, so an assertion
	 * with startsWith or equals relies on earlier calls having printed nothing.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private Server server;

	/** Starts the part on the first call, runs the lines, and returns all that the server printed. */
	private String run(String... lines) throws Exception {
		// The constructor enables the plug-in, which reads its config files then; after server is
		// set to null, the next call builds a new server on the same folder and buffer.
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
		// Every test calls run, so server is set here; shutting down lets a pending delayed task,
		// such as a reload, finish first.
		server.stop();
	}

	/** The plate at 0 64 0 of the world, over the blocks of 152 that the 3x3 field checks. */
	private static String[] field(String world, int plate) {
		// A player at 0.5 64 0.5 stands in block 0 64 0, and the nine entries at y 63 cover x and
		// z from -1 to 1.
		return Stream.of("0 64 0 " + plate, "0 63 0 152", "1 63 0 152", "-1 63 0 152", "0 63 1 152", "0 63 -1 152", "-1 63 -1 152", "1 63 1 152", "1 63 -1 152", "-1 63 1 152")
				.map(block -> "block " + world + " " + block).toArray(String[]::new);
	}

	private void write(String name, String yaml) throws Exception {
		new File(plugins, "JumpPads").mkdirs();
		Files.writeString(new File(plugins, "JumpPads/" + name).toPath(), yaml);
	}

	private String read(String name) throws Exception {
		return Files.readString(new File(plugins, "JumpPads/" + name).toPath());
	}

	@Test
	void enableWritesTheThreeConfigsAndKeepsASetValue() throws Exception {
		write("config.yml", "HiveJumpPads:\n  Disable Falldamage: false\n");
		run();
		String config = read("config.yml");
		assertTrue(config.startsWith("# Hive Jump Pads - Main Configuration"), config);
		// The false set before enabling stays, and the keys after it come from the defaults.
		assertTrue(config.contains("  Disable Falldamage: false\n  Disabled Worlds for Both Pads:\n  - World 1\n"), config);
		String pads = read("JumpPad-Config.yml");
		assertTrue(pads.startsWith("# HiveJumpPads - JumpPad Config") && pads.contains("    3x3 Field: true\n"), pads);
		String trampolines = read("Trampoline-Config.yml");
		assertTrue(trampolines.startsWith("# HiveJumpPads - Trampoline Config") && trampolines.contains("    Enable Trampolines: false\n"), trampolines);
		// YAML that can't be parsed; after the restart the file must still hold exactly this text.
		write("JumpPad-Config.yml", "HiveJumpPads: [\n");
		server.stop();
		server = null;
		run();
		assertEquals("HiveJumpPads: [\n", read("JumpPad-Config.yml"));
	}

	@Test
	void jumpPadFieldLaunchesWithSoundAndAnEffectForEveryOnlinePlayer() throws Exception {
		run(field("world", 70));
		// Alex moves without the node, which only puts him online, so he sees the effect too; yaw
		// 0 looks along (0, 0, 1), so Steve is pushed along z.
		String out = run("move Alex world 9.5 64 0.5 0 0", "perm Steve HiveJumpPads.Jump", "move Steve world 0.5 64 0.5 0 0");
		assertTrue(out.contains("Steve velocity: 0.000, 1.167, 5.000\nSteve sound: FIZZ 100.0 100.0\n"), out);
		assertTrue(out.contains("Alex effect: SMOKE 4\n") && out.contains("Steve effect: SMOKE 4\n"), out);
	}

	@Test
	void jumpPadNeedsThePermissionAnOpenWorldAndTheWholeFieldAndFollowsTheLook() throws Exception {
		write("config.yml", "HiveJumpPads:\n  Disabled Worlds for Both Pads: [nether]\n");
		write("JumpPad-Config.yml", "HiveJumpPads:\n  JumpPads:\n    Disabled Worlds: [end]\n");
		for (String world : new String[] { "world", "nether", "end", "gap" }) {
			run(field(world, 70));
		}
		// Blocked cases in turn: no node yet, nether off for both pads, end off for jump pads, gap
		// missing its 1 63 1 corner; only the final move, at yaw 90, should launch.
		String out = run("block gap 1 63 1 0", "move Steve world 0.5 64 0.5 0 0", "perm Steve HiveJumpPads.Jump", "move Steve nether 0.5 64 0.5 0 0",
				"move Steve end 0.5 64 0.5 0 0", "move Steve gap 0.5 64 0.5 0 0", "move Steve world 0.5 64 0.5 90 0");
		// Yaw 90 looks along (-1, 0, 0), so the push turns to -x, and a single velocity line shows
		// no earlier case launched.
		assertTrue(out.startsWith("Steve velocity: -5.000, 1.167, 0.000\n") && out.indexOf("velocity") == out.lastIndexOf("velocity"), out);
	}

	@Test
	void singleJumpPad() throws Exception {
		write("JumpPad-Config.yml", "HiveJumpPads:\n  JumpPads:\n    3x3 Field: false\n");
		String out = run("block world 0 64 0 70", "block world 0 63 0 152", "perm Steve HiveJumpPads.Jump", "move Steve world 0.5 64 0.5 0 0");
		assertTrue(out.startsWith("Steve velocity: 0.000, 0.875, 5.000\n"), out);
	}

	@Test
	void trampolineFieldNeedsItsPermissionAndKeepsTheHorizontalVelocity() throws Exception {
		write("Trampoline-Config.yml", "HiveJumpPads:\n  Trampolines:\n    Enable Trampolines: true\n");
		run(field("world", 70));
		run(field("bounce", 147));
		// The z of 5.000 in the last line comes from the jump-pad launch in world, kept on the
		// Player.
		String out = run("perm Steve HiveJumpPads.Jump", "move Steve world 0.5 64 0.5 0 0", "move Steve bounce 0.5 64 0.5 0 0",
				"perm Steve HiveJumpPads.Trampoline", "move Steve bounce 0.5 64 0.5 0 0");
		assertTrue(out.endsWith("Steve effect: SMOKE 4\nSteve velocity: 0.000, 1.000, 5.000\n"), out);
	}

	@Test
	void singleTrampoline() throws Exception {
		write("Trampoline-Config.yml", "HiveJumpPads:\n  Trampolines:\n    Enable Trampolines: true\n    3x3 Trampoline field: false\n");
		String out = run("block world 0 64 0 147", "block world 0 63 0 152", "perm Steve HiveJumpPads.Trampoline", "move Steve world 0.5 64 0.5 0 0");
		// The whole output is one velocity line, with zero horizontal speed because Steve's
		// velocity starts at zero.
		assertEquals("Steve velocity: 0.000, 1.282, 0.000\n", out);
	}

	@Test
	void fallDamageIsCancelledAndHealthSetTo20() throws Exception {
		assertEquals("Steve health: 20.0\n", run("fall Steve 5"));
	}

	@Test
	void reloadWithThePermissionReadsConfigAgainASecondLater() throws Exception {
		assertEquals("", run("as Steve /HiveJumpPads reload"));
		assertTrue(run("/HiveJumpPads reload").endsWith("Console message: " + PREFIX + "Reload ...\n"));
		write("config.yml", "HiveJumpPads:\n  Disable Falldamage: false\n");
		// The reload runs as a delayed task about a second later; waiting 1.5 s lets it read the
		// config written above, so the fall goes through and 5 comes off 20.
		Thread.sleep(1500);
		String out = run("fall Steve 5");
		assertTrue(out.endsWith("Console message: " + PREFIX + "Reload complete\nSteve health: 15.0\n"), out);
	}

	@Test
	void hiveJumpPadsCommand() throws Exception {
		String version = PREFIX + "Version: §61.8";
		// The lower-case label still finds the command, help gets the syntax error, and the
		// trailing empty string only ends the text with a newline.
		assertEquals(String.join("\n", "Console message: " + version, "Console message: " + version,
				"Steve message: " + version, "Steve message: " + PREFIX + "Author: §6ExampleDev", "Steve message: §6[§aHive Jump Pads§6] §6www.jumppads.example/",
				"Console message: " + PREFIX + "With the Hive Jump Pads Plugin you can Builder the §6Jump Pads§7 of the §6Hive§7 Server! ",
				"Console message:  ", "Console message: §6www.jumppads.example/",
				"Console message: " + PREFIX + "Error: Syntax: §6/HiveJumpPads <Info | Author | Reload> ", ""),
				run("/HiveJumpPads", "/HiveJumpPads a b", "as Steve /hivejumppads AUTHOR", "/HiveJumpPads info", "/HiveJumpPads help"));
	}
}
