// Stand-in for the Bukkit server API.
package org.bukkit.block;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getY() {
		return y;
	}

	public Material getType() {
		return world.getType(x, y, z);
	}

	public void setType(Material type) {
		world.setType(x, y, z, type);
		// Unlike Bukkit, this also announces every block change to the server.
		Bukkit.getServer().tell("block " + x + " " + y + " " + z + " is now " + type);
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}
}
