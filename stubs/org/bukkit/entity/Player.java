//Stand-in for the Bukkit server API, which can't be had here: a player, who sends commands by name.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	
	public Player(String name, List<String> permissions) {
		super(name, permissions);
	}
	
	public String getName() {
		return name;
	}
}
