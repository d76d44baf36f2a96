//Stand-in for the Bukkit server API, which can't be had here: one who types commands and receives messages.
package org.bukkit.command;

import java.util.List;

import net.md_5.bungee.api.ChatColor;

public class CommandSender {
	
	protected final String name;
	private final List<String> permissions;
	
	public CommandSender(String name, List<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}
	
	//Print the message at the receiver's name, without its colour codes
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + ChatColor.stripColor(message));
	}
	
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}
}
