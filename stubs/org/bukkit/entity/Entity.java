// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
	private final String name;
	private final EntityType type;
	private Location location;
	/**
	 * Unlike Bukkit, a rider's location never follows its vehicle; each keeps its own until
	 * teleported.
	 */
	private Entity passenger, vehicle;
	private Vector velocity = new Vector(0, 0, 0);
	private boolean dead;

	public Entity(String name, EntityType type, Location location) {
		this.name = name;
		this.type = type;
		this.location = location.clone();
	}

	public String getName() {
		return name;
	}

	public EntityType getType() {
		return type;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location to) {
		location = to.clone();
		Bukkit.getServer().tell(name + " is at " + location);
		return true;
	}

	public Entity getPassenger() {
		return passenger;
	}

	public boolean setPassenger(Entity rider) {
		eject();
		passenger = rider;
		rider.vehicle = this;
		Bukkit.getServer().tell(rider + " rides on " + name);
		return true;
	}

	public boolean eject() {
		if (passenger == null)
			return false;
		Bukkit.getServer().tell(passenger + " gets off " + name);
		passenger.vehicle = null;
		passenger = null;
		return true;
	}

	public boolean isInsideVehicle() {
		return vehicle != null;
	}

	public Entity getVehicle() {
		return vehicle;
	}

	/**
	 * Returns the stored vector itself, where Bukkit returns a new one.
	 */
	public Vector getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
		Bukkit.getServer().tell(name + " flies off with velocity " + velocity);
	}

	public boolean isDead() {
		return dead;
	}

	public void remove() {
		dead = true;
		Bukkit.getServer().tell(name + " is removed");
	}

	@Override
	public String toString() {
		return name;
	}
}
