// Stand-in for the Bukkit server API.
package org.bukkit;

public enum Material {
	/**
	 * Bukkit has many more materials.
	 */
	AIR, DIRT, GRASS, SAND, STONE, FIRE, BLAZE_ROD, FISHING_ROD, EGG, SLIME_BALL, SNOW_BALL, GOLD_AXE
}
