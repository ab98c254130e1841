// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import org.bukkit.Location;

public class Projectile extends Entity {
	private final Entity shooter;

	public Projectile(EntityType type, Entity shooter, Location location) {
		super(shooter + "'s " + type.name().toLowerCase(), type, location);
		this.shooter = shooter;
	}

	public Entity getShooter() {
		return shooter;
	}
}
