//Stand-in for the Bukkit server API, which can't be had here: what a plug-in's main class overrides.
package org.bukkit.plugin.java;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin {
	
	//Called once the server has created the plug-in
	public void onEnable() {
	}
	
	//Called with each of the plug-in's commands that a sender types
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
