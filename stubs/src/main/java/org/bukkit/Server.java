// Stand-in for a Bukkit server: loads the plug-in that plugin.yml on the class path names, and runs it
// from console lines on one main thread, printing what each player sees or feels.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server implements BukkitScheduler {
	private static final String USAGE = "Usage: block WORLD X Y Z ID | move NAME WORLD X Y Z YAW PITCH | perm NAME NODE"
			+ " | fall NAME DAMAGE | maxhealth NAME HEALTH | /LABEL ARGS... | as NAME /LABEL ARGS...";

	private final ScheduledExecutorService mainThread = Executors.newSingleThreadScheduledExecutor();
	private final AtomicInteger taskIds = new AtomicInteger();
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final PrintStream out;
	private final PluginManager pluginManager;
	private final JavaPlugin plugin;
	private final CommandSender console;

	/** Creates the plug-in, with its data folder in pluginsFolder, and enables it. */
	public Server(File pluginsFolder, PrintStream out) throws Exception {
		this.out = out;
		pluginManager = new PluginManager(out);
		console = new CommandSender() {
			public void sendMessage(String message) {
				out.println("Console message: " + message);
			}

			public boolean hasPermission(String name) {
				return true;
			}
		};
		Bukkit.server = this;
		ClassLoader loader = Server.class.getClassLoader();
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put(name.toString().toLowerCase(), new Command(name.toString()));
		}
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		mainThread.submit(plugin::onEnable).get();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Collection<Player> getOnlinePlayers() {
		// Only players who have moved count as online here, while Bukkit lists every connected
		// player.
		return players.values().stream().filter(player -> player.getLocation() != null).collect(Collectors.toList());
	}

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		mainThread.schedule(() -> {
			try {
				task.run();
			} catch (RuntimeException e) {
				e.printStackTrace(out);
			}
		}, delay * 50, TimeUnit.MILLISECONDS);
		return taskIds.incrementAndGet();
	}

	/** Runs one console line on the main thread and waits for it. */
	public void console(String line) throws Exception {
		mainThread.submit(() -> run(line.trim().split(" +"))).get();
	}

	/** Runs the tasks still pending, then disables the plug-in. */
	public void stop() throws Exception {
		// Pending delayed tasks still run here before onDisable, unlike Bukkit, which cancels a
		// plug-in's tasks when it disables it.
		mainThread.shutdown();
		mainThread.awaitTermination(1, TimeUnit.HOURS);
		plugin.onDisable();
	}

	private void run(String[] words) {
		try {
			if (words[0].startsWith("/")) {
				command(console, words);
			} else if (words[0].equals("as") && words.length > 2 && words[2].startsWith("/")) {
				command(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
			} else if (words[0].equals("block") && words.length == 6) {
				world(words[1]).blocks.put(List.of(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4])), Integer.parseInt(words[5]));
			} else if (words[0].equals("move") && words.length == 8) {
				Player player = player(words[1]);
				Location from = player.getLocation();
				player.teleport(new Location(world(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]),
						Float.parseFloat(words[6]), Float.parseFloat(words[7])));
				pluginManager.callEvent(new PlayerMoveEvent(player, from, player.getLocation()));
			} else if (words[0].equals("perm") && words.length == 3) {
				player(words[1]).addPermission(words[2]);
			} else if (words[0].equals("fall") && words.length == 3) {
				Player player = player(words[1]);
				EntityDamageEvent event = new EntityDamageEvent(player, EntityDamageEvent.DamageCause.FALL, Double.parseDouble(words[2]));
				pluginManager.callEvent(event);
				if (!event.isCancelled()) {
					player.setHealth(Math.max(0, player.getHealth() - event.getDamage()));
				}
			} else if (words[0].equals("maxhealth") && words.length == 3) {
				player(words[1]).setMaxHealth(Double.parseDouble(words[2]));
			} else {
				out.println(USAGE);
			}
		} catch (NumberFormatException e) {
			out.println(USAGE);
		} catch (RuntimeException e) {
			e.printStackTrace(out);
		}
	}

	private void command(CommandSender sender, String[] words) {
		String label = words[0].substring(1);
		Command command = commands.get(label.toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command");
		} else {
			// The boolean from onCommand is ignored here; Bukkit sends the plugin.yml usage when
			// it is false.
			plugin.onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private Player player(String name) {
		return players.computeIfAbsent(name, key -> new Player(key, out));
	}

	private World world(String name) {
		return worlds.computeIfAbsent(name, World::new);
	}

	/** Loads the part on this class path, with its data folder in plugins/, and runs the lines typed on standard input. */
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		Server server = new Server(new File("plugins"), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			server.console(line);
		}
		server.stop();
	}
}
