// Stand-in for the Bukkit API: a block is its own Chest or Skull state.
package org.bukkit.block;

import java.util.*;
import org.bukkit.*;
import org.bukkit.inventory.*;

public class Block implements Chest, Skull {
	final Location location;
	Material type = Material.AIR;
	Inventory inventory;
	SkullType skullType;
	String owner;

	public Block(Location location) { this.location = location; }
	public Location getLocation() { return location; }
	public Material getType() { return type; }
	public void setTypeId(int id) { if (id == 0) setType(Material.AIR); }

	public void setType(Material m) {
		if (m != type) {
			inventory = m == Material.CHEST ? new Inventory(27) : null;
			skullType = null;
			owner = null;
		}
		type = m;
	}

	/**
	 * Returns the live block, so changes show at once and update does nothing; Bukkit's snapshot
	 * needs update.
	 */
	public Object getState() { return this; }
	public Inventory getInventory() { return inventory; }
	public void setSkullType(SkullType t) { skullType = t; }
	public void setOwner(String name) { owner = name; }
	public void update(boolean force) {}

	public String toString() {
		List<ItemStack> items = new ArrayList<>();
		if (inventory != null) inventory.addTo(items);
		return type + (inventory != null ? " " + items : "") + (type == Material.SKULL ? " " + skullType + " " + owner : "");
	}
}
