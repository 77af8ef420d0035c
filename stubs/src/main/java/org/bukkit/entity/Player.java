// Stand-in for the Bukkit API: a player of the stand-in server, who prints each thing that they see or feel.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public class Player implements Entity, CommandSender {
	private final String name;
	private final PrintStream out;
	private final Set<String> permissions = new HashSet<>();
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private double health = 20, maxHealth = 20;

	public Player(String name, PrintStream out) {
		this.name = name;
		this.out = out;
	}

	public void addPermission(String name) {
		permissions.add(name);
	}

	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}

	public void teleport(Location location) {
		// Only stores the place and returns nothing here; Bukkit returns a boolean and fires a
		// PlayerTeleportEvent.
		this.location = location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
		// Adding 0.0 prints -0.0 as 0.000.
		out.println(name + " velocity: " + String.format(Locale.ROOT, "%.3f, %.3f, %.3f",
				velocity.getX() + 0.0, velocity.getY() + 0.0, velocity.getZ() + 0.0));
	}

	public Vector getVelocity() {
		return new Vector(velocity.getX(), velocity.getY(), velocity.getZ());
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		out.println(name + " sound: " + sound + " " + volume + " " + pitch);
	}

	public void playEffect(Location location, Effect effect, int data) {
		out.println(name + " effect: " + effect + " " + data);
	}

	public double getHealth() {
		return health;
	}

	/** Throws, as on a server, for health below 0 or above the maximum. */
	public void setHealth(double health) {
		if (health < 0 || health > maxHealth) {
			throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + ", but is " + health);
		}
		this.health = health;
		out.println(name + " health: " + health);
	}

	public double getMaxHealth() {
		return maxHealth;
	}

	/** Health above the new maximum drops to it. */
	public void setMaxHealth(double maxHealth) {
		// No check here; Bukkit rejects a maximum of zero or less.
		this.maxHealth = maxHealth;
		health = Math.min(health, maxHealth);
	}

	public void sendMessage(String message) {
		out.println(name + " message: " + message);
	}
}
