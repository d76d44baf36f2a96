//Stand-in for the Bukkit server API, which can't be had here: the server's players online.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public final class Bukkit {
	
	//The players online by name; the console server keeps it
	static final Map<String, Player> online = new HashMap<String, Player>();
	
	public static Player getPlayerExact(String name) {
		return online.get(name);
	}
}
