// Stand-in for the Bukkit API: armour is helmet, chestplate, leggings, boots.
package org.bukkit.inventory;

import java.util.*;

public class Inventory {
	final ItemStack[] items;
	public final ItemStack[] armour = new ItemStack[4];

	public Inventory(int size) { items = new ItemStack[size]; }
	public int getSize() { return items.length; }
	public ItemStack[] getContents() { return items.clone(); }
	public ItemStack getHelmet() { return armour[0]; }
	public ItemStack getChestplate() { return armour[1]; }
	public ItemStack getLeggings() { return armour[2]; }
	public ItemStack getBoots() { return armour[3]; }

	/**
	 * Takes the first empty slot, never merges stacks, discards when full; Bukkit merges and
	 * returns leftovers.
	 */
	public void addItem(ItemStack item) {
		int i = Arrays.asList(items).indexOf(null);
		if (i >= 0) items[i] = item;
	}

	public void addTo(List<ItemStack> list) {
		for (ItemStack item : items) if (item != null) list.add(item);
		for (ItemStack item : armour) if (item != null) list.add(item);
	}

	public void clear() {
		Arrays.fill(items, null);
		Arrays.fill(armour, null);
	}
}
