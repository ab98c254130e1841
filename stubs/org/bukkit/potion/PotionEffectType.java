// Stand-in for the Bukkit server API.
package org.bukkit.potion;

public enum PotionEffectType {
	/**
	 * Only two of Bukkit's types.
	 */
	SPEED, FIRE_RESISTANCE
}
