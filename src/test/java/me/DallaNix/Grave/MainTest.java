/*
 * Drives the plug-in end to end: run feeds console lines to Bukkit.main through System.in and
 * returns what was printed, and tests check that output, data.yml or the blocks left after
 * shutdown. The commands test runs two sessions in a row, so the second reads what the first
 * saved.
 */
package me.DallaNix.Grave;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.Files;
import java.util.Collections;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class MainTest {
	/**
	 * Same path Bukkit.main builds for the data folder, plugins plus the plugin.yml name, then
	 * data.yml.
	 */
	static final File DATA = new File("plugins/PlayerTombs/data.yml");
	// tombs on in "world", where a and b stand at 0 64 0
	static final String WORLD = "join a\njoin b\nop b\nas b playertombs addworld world\n";
	static final String LOOK = "look world 0 64 0\nlook world 0 65 0\n";

	@BeforeEach
	public void emptyData() {
		// data.yml stays on disk, so without this one test's enabled worlds would carry into the
		// next.
		DATA.delete();
	}

	// the stand-in server's output, without colours
	static String run(String lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// main reads until end of input or stop, so each call is a whole session from onEnable to
		// onDisable.
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			Bukkit.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// Each colour code prints as the section sign plus one character.
		return printed.toString("UTF-8").replaceAll("\u00a7.", "");
	}

	@Test
	public void commands() throws Exception {
		String out = run("join a\nas a playertombs\nas a playertombs cmd\nas a playertombs addworld w\nop a\nas a playertombs addworld\nas a playertombs addworld w\nplayertombs\n");
		assertTrue(out.startsWith("[a] PlayerTombs by PluginAuthor\n[a] For a commands list"));
		assertTrue(out.contains("removeworld <worldname>"));
		assertTrue(out.contains("[a] [*] You dont have permissions"));
		assertTrue(out.contains("[a] [*] You need to select a world name"));
		assertTrue(out.contains("[a] [*] Tombs enabled on the world w\n[CONSOLE] /playertombs [cmd"));
		assertFalse(out.contains("[a] /playertombs"));
		assertTrue(new String(Files.readAllBytes(DATA.toPath())).contains("tombworld:\n  w:\n    enabled:"));

		// data.yml from the first session is still on disk, so w is enabled and upper-case W does
		// not match.
		out = run("join a\nop a\nas a playertombs removeworld W\nas a playertombs removeworld w\n");
		assertTrue(out.contains("[a] The world that you selected doesn"));
		assertTrue(out.contains("[a] [*] Tombs disabled on the world w"));
		assertFalse(new String(Files.readAllBytes(DATA.toPath())).contains(" w:"));
	}

	@Test
	public void tombOnlyOnKillByPlayerInEnabledWorld() throws Exception {
		// The first kill has no enabled world and the second no killer, so both drop items
		// plainly; the last kill's 28 items overflow the 27-slot chest.
		String out = run("join a\njoin b\ngive a DIRT\nkill a b\nop b\nas b playertombs addworld world\ngive a DIRT\nkill a\n" + LOOK
				+ "give a DIRT 64\ngive a DIAMOND 3\nwear a IRON_HELMET\nkill a b\n" + LOOK
				+ "tp a world 9 64 0\n" + String.join("", Collections.nCopies(28, "give a DIRT\n")) + "kill a b\n");
		assertTrue(out.contains("a was slain by b\ndropped DIRT"));
		assertTrue(out.contains("a died\ndropped DIRT x1 at world 0.0 64.0 0.0\nAIR\nAIR\n"));
		// the helmet drops, and nothing after the death message
		assertTrue(out.contains("dropped IRON_HELMET x1 at world 0.0 64.0 0.0\nb dig the grave of a\nCHEST [DIRT x64, DIAMOND x3]\nSKULL PLAYER a\n"));
		// the 28th item drops
		assertTrue(out.contains("DIRT x1 at world 9.0 64.0 0.0\nb dig"));
	}

	@Test
	public void tombBreaksOnlyWithTombStealerSpade() throws Exception {
		String out = run(WORLD + "give a DIRT\nkill a b\nbreak b 0 64 0\ngive b IRON_SPADE\nbreak b 0 65 0\nbreak b 5 64 5\n"
				+ String.join("", Collections.nCopies(300, "enchant b 11\n")) + "break b 0 64 0\n"
				+ String.join("", Collections.nCopies(2000, "enchant b 30\n")) + "break b 0 64 0\nbreak b 0 65 0\n" + LOOK);
		// refused to an empty hand, a plain spade and one after cost 11; not at 5 64 5
		assertEquals(4, out.split("You dont have the required item").length);
		assertTrue(out.contains("you need a shovel/spade with"));
		assertTrue(out.contains("IRON_SPADE x1 [Tomb Stealer"));
		assertTrue(out.contains("dropped DIRT x1 at world 0.0 64.0 0.0\nAIR\nAIR\n"));
	}

	@Test
	public void tombRemovedAfter7200Ticks() throws Exception {
		// The first look after 7199 ticks still finds the grave; one more tick runs the removal
		// task.
		String out = run(WORLD + "kill a b\ntick 7199\n" + LOOK + "tick 1\n" + LOOK);
		assertTrue(out.contains("CHEST []\nSKULL PLAYER a\nexplosion of power 0.0 at world 0.0 64.0 0.0\nAIR\nAIR\n"));
	}

	@Test
	public void stopRemovesTombs() throws Exception {
		assertTrue(run(WORLD + "kill a b\n").endsWith("Number of tombs:1\n"));
		// Bukkit.server still holds the finished session's server, so its worlds can be read after
		// main returns.
		assertEquals(Material.AIR, Bukkit.getServer().getWorld("world").getBlockAt(0, 64, 0).getType());
		assertEquals(Material.AIR, Bukkit.getServer().getWorld("world").getBlockAt(0, 65, 0).getType());
	}
}
