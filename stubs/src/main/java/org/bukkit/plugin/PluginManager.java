// Stand-in for the Bukkit API: hands each event to the @EventHandler methods registered for its type.
package org.bukkit.plugin;

import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final PrintStream out;
	private final Map<Class<?>, List<Consumer<Object>>> handlers = new HashMap<>();

	public PluginManager(PrintStream out) {
		this.out = out;
	}

	/**
	 * Ignores the plugin argument, handler priority and ignoreCancelled, all of which Bukkit
	 * checks or honours.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getDeclaredMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				method.setAccessible(true);
				handlers.computeIfAbsent(method.getParameterTypes()[0], type -> new ArrayList<>()).add(event -> {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						out.println("Could not pass event " + event.getClass().getSimpleName() + " to " + listener.getClass().getSimpleName());
						(e.getCause() != null ? e.getCause() : e).printStackTrace(out);
					}
				});
			}
		}
	}

	public void callEvent(Object event) {
		handlers.getOrDefault(event.getClass(), List.of()).forEach(handler -> handler.accept(event));
	}
}
