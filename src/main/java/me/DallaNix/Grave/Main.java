package me.DallaNix.Grave;

import java.util.HashMap;

import me.DallaNix.Grave.utils.RGMethods;
import me.DallaNix.Grave.utils.SettingsManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.block.Skull;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	SettingsManager settings = SettingsManager.getInstance();
	
	public final HashMap<Location, String> bloques = new HashMap<Location, String>(); 
	
	
	@Override
	public void onEnable() {
		// Listeners are registered before settings load; the handlers read settings only when an
		// event fires.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		settings.setup(this);
	}
	
	
	@Override
	public void onDisable() {
		System.out.println("Tombs are getting disabled");
		System.out.println("Currently tombs are getting destroyed");
		// Halved because every tomb stores two locations (skull and chest), so for example 6
		// entries report 3 tombs.
		System.out.println("Number of tombs:" +bloques.size()/2);
		// Chests are emptied before being set to air so their contents are not spilled as drops
		// when the block is removed.
		for(Location location : bloques.keySet()){
			if (location.getBlock().getType() == Material.CHEST){
				Chest chest = (Chest) location.getBlock().getState();
				chest.getInventory().clear();
				location.getBlock().setTypeId(0);
			}else{
				location.getBlock().setTypeId(0);
			}
		}
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		 if (sender instanceof Player) {
	 			Player player = (Player) sender;
	 			if (label.equalsIgnoreCase("playertombs")) {
	 				if (args.length == 0) {
	 					player.sendMessage(ChatColor.GOLD + "PlayerTombs" + ChatColor.DARK_PURPLE + " by PluginAuthor");
	 					player.sendMessage(ChatColor.GRAY + "For a commands list use /playertombs cmd");
	 				}else{
	 					// Help is shown only for exactly "cmd" with no extra arguments.
	 					if (args[0].equalsIgnoreCase("cmd") && args.length == 1) {
	 						player.sendMessage(ChatColor.DARK_RED + "-" + ChatColor.GOLD +"Player Tombs" + ChatColor.DARK_RED + "-");
		 					player.sendMessage(ChatColor.BLUE + "[*] /playertombs addworld <worldname>");
		 					player.sendMessage(ChatColor.DARK_RED + "IMPORTANT" + ChatColor.GRAY +": Must be the name of the world folder");
		 					player.sendMessage(ChatColor.BLUE + "[*] /playertombs removeworld <worldname>");
		 					player.sendMessage(ChatColor.DARK_RED + "IMPORTANT" + ChatColor.GRAY +": Must be the name of the world folder");
		 				}
	 					if (args[0].equalsIgnoreCase("addworld")){
	 					if (player.hasPermission("playertombs.op") || player.isOp()){
	 						if (args.length == 1){
	 							player.sendMessage(ChatColor.BLUE + "[*] You need to select a world name");
	 						}else{
	 						// Only the presence of the section matters elsewhere; the stored text
	 						// is never read, so any value enables the world.
	 						settings.getData().set("tombworld."+args[1]+".enabled", "Im a Potato");
	 						settings.saveData();
	 						player.sendMessage(ChatColor.BLUE + "[*] Tombs enabled on the world " +args[1]);
	 						}
	 					}else{
	 						player.sendMessage(ChatColor.BLUE + "[*] You dont have permissions to perform this command");
	 					}
	 					}
	 					
	 					if (args[0].equalsIgnoreCase("removeworld")){
	 					if (player.hasPermission("playertombs.op") || player.isOp()){
	 						if (args.length == 1){
	 							player.sendMessage(ChatColor.BLUE + "[*] You need to select a world name");
	 						}else{
	 						// World names are used as written in the config path, so the lookup is
	 						// case sensitive.
	 						if (settings.getData().getConfigurationSection("tombworld."+args[1]) == null){
	 							player.sendMessage(ChatColor.RED+"The world that you selected doesn\u00b4t seems to exist or doesnt have tombs enabled");
	 							player.sendMessage(ChatColor.DARK_RED+"IMPORTANT:" + ChatColor.GRAY +" It\u00b4s cap sensitive");
	 							return true;
	 						}
		 					    // Setting the section to null removes the whole world entry, which
		 					    // disables tombs there.
		 					    settings.getData().set("tombworld."+args[1], null);
		 					    settings.saveData();
		 					    player.sendMessage(ChatColor.BLUE + "[*] Tombs disabled on the world " +args[1]);
	 						}
	 						}else{
	 							player.sendMessage(ChatColor.BLUE + "[*] You dont have permissions to perform this command");
	 						}
	 					}
	 					}
	 				}
			return true;
		}
		// A sender that is not a player gets false, so the server prints the command's usage text.
		return false;
	}
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerEnchant(EnchantItemEvent e){
		// y is an integer from 0 to 98, so the y == 1 check below passes with odd of roughly 1 in
		// 99.
		int y = (int)(Math.random() * 99);

		// Requires a spade enchanted at cost 12 or more; cheaper enchantments never grant the
		// enchantment.
		if (e.getExpLevelCost() >= 12 && (e.getItem().getType() == Material.WOOD_SPADE || e.getItem().getType() == Material.STONE_SPADE || e.getItem().getType() == Material.IRON_SPADE || e.getItem().getType() == Material.GOLD_SPADE || e.getItem().getType() == Material.DIAMOND_SPADE)){
			if (y == 1){
				RGMethods.addEnchantment(e.getItem(), "Tomb Stealer");
			}
		}
	}
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerBreak(BlockBreakEvent e){
		Player player = e.getPlayer();

		// Only locations recorded as tomb blocks are protected; any other block break passes
		// through untouched.
		if (bloques.containsKey(e.getBlock().getLocation())){
			if (player.getItemInHand().getType() == Material.WOOD_SPADE || player.getItemInHand().getType() == Material.STONE_SPADE || player.getItemInHand().getType() == Material.IRON_SPADE || player.getItemInHand().getType() == Material.GOLD_SPADE || player.getItemInHand().getType() == Material.DIAMOND_SPADE){
			if (RGMethods.hasEnchantment(e.getPlayer().getItemInHand(), "Tomb Stealer")){
				// With the enchanted spade the break goes ahead and the location is forgotten, so
				// the timed cleanup will find no chest or skull there and skip it.
				bloques.remove(e.getBlock().getLocation());
			}else{
				player.sendMessage(ChatColor.BLUE + "[*] You dont have the required item to steal this");
				e.setCancelled(true);
				player.sendMessage(ChatColor.GRAY+"To steal tombs you need an item with the enchantment 'Tomb Stealer'");
			}}else{
				player.sendMessage(ChatColor.BLUE + "[*] You dont have the required item to steal this");
				e.setCancelled(true);
				player.sendMessage(ChatColor.GRAY+"To steal tombs you need a shovel/spade with the enchantment 'Tomb Stealer'");
			}
		}
		
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerDeath(final PlayerDeathEvent e) {
		//Check if the one who died is a player
		if (e.getEntity() instanceof Player) {
			//Get the player who died
			final Player player = e.getEntity();
			player.sendMessage("World: " +player.getWorld().getName());
			//Only worlds with tombs enabled
			if(settings.getData().getConfigurationSection("tombworld."+player.getWorld().getName()) == null){
				return;
			}
			//Check if the player killer is an player too
			if (!(e.getEntity().getKiller() instanceof Player))
				return;

			//Get the player who killed
			Player killer = e.getEntity().getKiller();

			//Change the message shown when a player died
			e.setDeathMessage(ChatColor.DARK_RED + killer.getName() +ChatColor.GOLD+" dig the grave of "+ChatColor.DARK_RED + player.getName());

			// Drop armor equiped
			if (player.getInventory().getHelmet() != null) {
				// Armour is dropped on the ground rather than stored in the chest.
				player.getWorld().dropItemNaturally(player.getLocation(), player.getInventory().getHelmet());
			}
			if (player.getInventory().getChestplate() != null) {
				player.getWorld().dropItemNaturally(player.getLocation(), player.getInventory().getChestplate());
			}
			if (player.getInventory().getBoots() != null) {
				player.getWorld().dropItemNaturally(player.getLocation(), player.getInventory().getBoots());
			}
			if (player.getInventory().getLeggings() != null) {
				player.getWorld().dropItemNaturally(player.getLocation(), player.getInventory().getLeggings());
			}

			//Assign to the variable pl the location of the player
			Location pl = player.getLocation();
			//Assign to the variable world the world of the player
			World world = player.getWorld();
			//Create a new Location and assign to the location variable chestLocation, and the position must be the same as the player
			final Location chestLocation = new Location(world,pl.getX(),pl.getY(), pl.getZ());
			//Change the location to Chest
			chestLocation.getBlock().setType(Material.CHEST);
			//Assign the state to the chest object variable
			final Chest chest = (Chest) chestLocation.getBlock().getState();
			//Create a new Location in the head of the player for the skull
			final Location head = new Location (world, pl.getX(),pl.getY()+1,pl.getZ());
			//Convert it to a block and set to the variable b
			final Block b = head.getBlock();
			//Change the block to skull
			b.setType(Material.SKULL);
			// Each tomb adds two entries, the skull and the chest, both mapped to the dead
			// player's name; breaking either is then guarded by onPlayerBreak.
			bloques.put(b.getLocation(), player.getName());
			bloques.put(chest.getLocation(), player.getName());
			//If the block is skull do the following things
			if (b.getType() == Material.SKULL) {
				//Get the state of the skull
				Skull skull = (Skull) b.getState();
				//Make it a player head
				skull.setSkullType(SkullType.PLAYER);
				//Set the owner of the head
				skull.setOwner(player.getName());
				//Update the state
				skull.update(true);

			}

			//Copy the inventory and move it into the chest, only as many slots as the chest has
			ItemStack[] inventoryBefore = player.getInventory().getContents();
			// Sized from the full inventory contents so every index read in the copy loop below
			// exists; the copy loop stops at getSize(), so any slots past that stay null.
			ItemStack[] chestContents = new ItemStack[inventoryBefore.length];
			for (int i = 0; i < player.getInventory().getSize(); i++) {
				chestContents[i] = inventoryBefore[i];
			}

			// Walks only as many slots as the chest has, so items beyond the chest's size are not
			// placed; addItem stacks into the first free slot rather than keeping the original
			// slot order.
			for (int i = 0; i < chest.getInventory().getSize(); i++) {
				if (chestContents[i] != null) {
					chest.getInventory().addItem(chestContents[i]);
				}
				// Clearing the drops runs once per chest slot but has the same effect as clearing once.
				e.getDrops().clear();
			}
			// The rest of the 36 storage slots drop on the ground, as the armour does
			for (int i = chest.getInventory().getSize(); i < 36; i++) {
				if (chestContents[i] != null) {
					world.dropItemNaturally(pl, chestContents[i]);
				}
			}
			//Remove the tomb after 7200 ticks
			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
				@Override
				public void run(){
					// The block is checked first because it may already have been broken or
					// replaced during the delay; without the check unrelated blocks would be
					// cleared.
					if (chestLocation.getBlock().getType() == Material.CHEST){
						chest.getInventory().clear();
						chestLocation.getBlock().setType(Material.AIR);
						bloques.remove(chestLocation.getBlock().getLocation());
						// Power 0 gives the explosion effect without damaging nearby blocks.
						chestLocation.getWorld().createExplosion(chestLocation, 0);
					}
					if (head.getBlock().getType() == Material.SKULL){
						bloques.remove(b.getLocation());
						head.getBlock().setType(Material.AIR);
					}
				}
				}, 7200);
		}
	}
}
