// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	YamlConfiguration(Map<String, Object> root) { super(root); }

	public static YamlConfiguration loadConfiguration(File file) {
		Map<String, Object> root = null;
		try (Reader in = new FileReader(file)) { root = new Yaml().load(in); } catch (IOException e) {}
		return new YamlConfiguration(root == null ? new LinkedHashMap<>() : root);
	}
}
