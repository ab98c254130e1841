// Stand-in for the Bukkit server API: a flat world, grass at y 63, dirt below it and air above.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	private final Map<List<Integer>, Material> placed = new HashMap<>();
	public final List<Location> explosions = new ArrayList<>();
	public final List<Location> lightning = new ArrayList<>();
	public final List<Location> lightningEffects = new ArrayList<>();

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public Material getType(int x, int y, int z) {
		Material type = placed.get(Arrays.asList(x, y, z));
		return type != null ? type : y > 63 ? Material.AIR : y == 63 ? Material.GRASS : Material.DIRT;
	}

	public void setType(int x, int y, int z, Material type) {
		placed.put(Arrays.asList(x, y, z), type);
	}

	public Location getSpawnLocation() {
		return new Location(this, 0, 64, 0);
	}

	/**
	 * Unlike Bukkit, explosions and lightning only record and print the location; no block breaks
	 * or burns, and nothing takes damage.
	 */
	public boolean createExplosion(Location loc, float power, boolean setFire) {
		explosions.add(loc.clone());
		Bukkit.getServer().tell("explosion of power " + power + (setFire ? " with fire" : "") + " at " + loc);
		return true;
	}

	public void strikeLightning(Location loc) {
		lightning.add(loc.clone());
		Bukkit.getServer().tell("lightning strikes " + loc);
	}

	public void strikeLightningEffect(Location loc) {
		lightningEffects.add(loc.clone());
		Bukkit.getServer().tell("harmless lightning effect at " + loc);
	}
}
