/*
 * Keeps one shared, loaded data.yml for the plug-in: setup must run first to make the data folder
 * and load the file, and getData and saveData then read and write that same object.
 */
package me.DallaNix.Grave.utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class SettingsManager {
	static SettingsManager instance = new SettingsManager();

	FileConfiguration data;
	File dfile;

	public static SettingsManager getInstance() {
		return instance;
	}

	public void setup(Plugin p) {
		p.getDataFolder().mkdirs();
		dfile = new File(p.getDataFolder(), "data.yml");
		data = YamlConfiguration.loadConfiguration(dfile);
	}

	public FileConfiguration getData() {
		return data;
	}

	public void saveData() {
		try {
			data.save(dfile);
		} catch (IOException e) {
			// Failure only prints; in-memory changes remain.
			System.out.println("Could not save data.yml");
		}
	}
}
