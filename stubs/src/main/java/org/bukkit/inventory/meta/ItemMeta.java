// Stand-in for the Bukkit API.
package org.bukkit.inventory.meta;

import java.util.*;

public class ItemMeta {
	List<String> lore;

	public ItemMeta(List<String> lore) { this.lore = lore; }
	public boolean hasLore() { return lore != null; }
	public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
	public void setLore(List<String> lore) { this.lore = lore; }
}
