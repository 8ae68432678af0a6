// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

public class Player implements CommandSender {
	final String name;
	public boolean op;
	public Location location;
	public Player killer;
	final Inventory inventory = new Inventory(36);

	public Player(String name, Location location) { this.name = name; this.location = location; }
	public String getName() { return name; }
	public boolean isOp() { return op; }
	/**
	 * Any permission is granted exactly to ops here; Bukkit checks each permission node and its
	 * default.
	 */
	public boolean hasPermission(String permission) { return op; }
	public Location getLocation() { return location; }
	public World getWorld() { return location.getWorld(); }
	public Inventory getInventory() { return inventory; }
	public Player getKiller() { return killer; }
	public ItemStack getItemInHand() { ItemStack hand = inventory.getContents()[0]; return hand == null ? new ItemStack(Material.AIR, 0) : hand; }
	public void sendMessage(String text) { System.out.println("[" + name + "] " + text); }
}
