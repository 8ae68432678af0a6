// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {
	final String name;
	final Map<String, Block> blocks = new HashMap<>();

	public World(String name) { this.name = name; }
	public String getName() { return name; }
	public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(x + " " + y + " " + z, k -> new Block(new Location(this, x, y, z))); }
	/**
	 * Only prints the drop, where Bukkit spawns and returns an Item entity.
	 */
	public void dropItemNaturally(Location l, ItemStack item) { System.out.println("dropped " + item + " at " + l); }
	public void createExplosion(Location l, float power) { System.out.println("explosion of power " + power + " at " + l); }
}
