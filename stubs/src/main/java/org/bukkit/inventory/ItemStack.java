// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.List;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	final Material type;
	final int amount;
	List<String> lore;

	public ItemStack(Material type, int amount) { this.type = type; this.amount = amount; }
	public Material getType() { return type; }
	/**
	 * Never null here, even for AIR.
	 */
	public ItemMeta getItemMeta() { return new ItemMeta(lore); }
	public void setItemMeta(ItemMeta meta) { lore = meta.getLore(); }
	public String toString() { return type + " x" + amount + (lore != null ? " " + lore : ""); }
}
