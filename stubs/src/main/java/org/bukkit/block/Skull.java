// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.SkullType;

public interface Skull {
	void setSkullType(SkullType type);
	void setOwner(String name);
	void update(boolean force);
}
