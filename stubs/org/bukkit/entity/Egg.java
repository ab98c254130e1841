// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import org.bukkit.Location;

public class Egg extends Projectile {
	public Egg(Entity shooter, Location location) {
		super(EntityType.EGG, shooter, location);
	}
}
