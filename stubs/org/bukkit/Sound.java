// Stand-in for the Bukkit server API.
package org.bukkit;

public enum Sound {
	/**
	 * Bukkit has many more sounds.
	 */
	NOTE_PLING
}
