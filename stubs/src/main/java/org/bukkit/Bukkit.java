// Stand-in for the Bukkit API and a Minecraft server that runs the plug-in from console lines.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	static Bukkit server;
	final Map<String, Player> players = new HashMap<>();
	final Map<String, World> worlds = new HashMap<>();
	final Map<Method, Listener> handlers = new HashMap<>();
	final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	long now;
	JavaPlugin plugin;
	Map<String, Map<String, String>> commands;

	public static Bukkit getServer() { return server; }
	public Bukkit getPluginManager() { return this; }
	public Bukkit getScheduler() { return this; }
	/**
	 * Any name makes a new empty world here, while Bukkit returns null for a world that is not
	 * loaded.
	 */
	public World getWorld(String name) { return worlds.computeIfAbsent(name, World::new); }

	public void registerEvents(Listener l, Plugin p) {
		for (Method m : l.getClass().getMethods()) if (m.isAnnotationPresent(EventHandler.class)) handlers.put(m, l);
	}

	/**
	 * The plugin argument is ignored, no task id is returned, and scheduling the same Runnable
	 * again moves its one run instead of adding a task as Bukkit does.
	 */
	public void scheduleSyncDelayedTask(Plugin p, Runnable task, long delay) { tasks.put(task, now + delay); }

	<E> E call(E event) throws Exception {
		// Handlers run in hash-map order; Bukkit orders them by EventPriority.
		for (Method m : handlers.keySet()) if (m.getParameterTypes()[0].isInstance(event)) m.invoke(handlers.get(m), event);
		return event;
	}

	Player player(String name) { return Objects.requireNonNull(players.get(name), "unknown player " + name); }

	static int i(String s) { return Integer.parseInt(s); }

	void command(CommandSender sender, String[] w) {
		Map<String, String> c = commands.get(w[0].toLowerCase());
		if (c == null) sender.sendMessage("Unknown command");
		else if (!plugin.onCommand(sender, new Command(), w[0], Arrays.copyOfRange(w, 1, w.length))) sender.sendMessage(c.get("usage").replace("<command>", w[0]));
	}

	void run(String[] w) throws Exception {
		List<ItemStack> drops = new ArrayList<>();
		Location at;
		switch (w[0]) {
		case "join": players.put(w[1], new Player(w[1], new Location(getWorld("world"), 0, 64, 0))); return;
		case "op": player(w[1]).op = true; return;
		case "give": player(w[1]).getInventory().addItem(new ItemStack(Material.valueOf(w[2]), w.length > 3 ? i(w[3]) : 1)); return;
		case "wear": player(w[1]).getInventory().armour[Arrays.asList("HELMET", "CHESTPLATE", "LEGGINGS", "BOOTS").indexOf(w[2].replaceAll(".*_", ""))] = new ItemStack(Material.valueOf(w[2]), 1); return;
		case "tp": player(w[1]).location = new Location(getWorld(w[2]), i(w[3]), i(w[4]), i(w[5])); return;
		case "as": command(player(w[1]), Arrays.copyOfRange(w, 2, w.length)); return;
		case "kill":
			Player p = player(w[1]);
			p.killer = w.length > 2 ? player(w[2]) : null;
			p.getInventory().addTo(drops);
			System.out.println(call(new PlayerDeathEvent(p, drops, w[1] + (p.killer == null ? " died" : " was slain by " + w[2]))).getDeathMessage());
			p.getInventory().clear();
			at = p.getLocation();
			break;
		case "break":
			p = player(w[1]);
			Block b = p.getWorld().getBlockAt(i(w[2]), i(w[3]), i(w[4]));
			if (call(new BlockBreakEvent(b, p)).isCancelled()) return;
			if (b.getInventory() != null) b.getInventory().addTo(drops);
			b.setType(Material.AIR);
			at = b.getLocation();
			break;
		case "enchant": System.out.println(call(new EnchantItemEvent(player(w[1]).getItemInHand(), i(w[2]))).getItem()); return;
		case "tick":
			for (long end = now + i(w[1]); now < end;) {
				now++;
				for (Runnable task : new ArrayList<>(tasks.keySet())) if (tasks.get(task) <= now) { tasks.remove(task); task.run(); }
			}
			return;
		case "look": System.out.println(getWorld(w[1]).getBlockAt(i(w[2]), i(w[3]), i(w[4]))); return;
		default: command(text -> System.out.println("[CONSOLE] " + text), w); return;
		}
		for (ItemStack item : drops) at.getWorld().dropItemNaturally(at, item);
	}

	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception {
		server = new Bukkit();
		Map<String, Object> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		server.commands = (Map<String, Map<String, String>>) yml.get("commands");
		server.plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		server.plugin.dataFolder = new File("plugins", (String) yml.get("name"));
		server.plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				server.run(line.trim().split("\\s+"));
			} catch (Exception e) {
				System.out.println("error: " + (e.getCause() != null ? e.getCause() : e));
			}
		}
		server.plugin.onDisable();
	}
}
