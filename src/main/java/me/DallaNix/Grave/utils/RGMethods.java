/*
 * Tags items with custom enchantment names as lore lines and finds a tag only by an exact match of
 * the whole gray-coloured line.
 */
package me.DallaNix.Grave.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class RGMethods {
	// A custom enchantment is a gray lore line with its name
	public static void addEnchantment(ItemStack item, String name) {
		ItemMeta meta = item.getItemMeta();
		List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
		lore.add(ChatColor.GRAY + name);
		meta.setLore(lore);
		// getItemMeta returns a copy, so changes count only once set back.
		item.setItemMeta(meta);
	}

	public static boolean hasEnchantment(ItemStack item, String name) {
		ItemMeta meta = item.getItemMeta();
		return meta.hasLore() && meta.getLore().contains(ChatColor.GRAY + name);
	}
}
