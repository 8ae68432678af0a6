// Stand-in for the Bukkit API.
package org.bukkit.event.enchantment;

import org.bukkit.inventory.ItemStack;

public class EnchantItemEvent {
	final ItemStack item;
	final int cost;

	public EnchantItemEvent(ItemStack item, int cost) { this.item = item; this.cost = cost; }
	public ItemStack getItem() { return item; }
	public int getExpLevelCost() { return cost; }
}
