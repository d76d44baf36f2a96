package me.bukkit.gamingstormnl;

import java.util.Arrays;
import java.util.HashMap;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	//Create a hashmap to link players with notnull values.
	private HashMap<Player, Player> conversations;
	
	@Override
	public void onEnable() {
		// The map starts empty on every enable and lives only in memory, so reply targets are lost
		// when the plugin is reloaded or the server restarts.
		conversations = new HashMap<Player, Player>(); //Set conversation hashmap to an empty map
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String commandLabel, String[] args) {
		//If the sender is not a player cancel the whole method
		if(!(cs instanceof Player)) return false;
		
		//Convert the commandSender to a player to prevent multi-castin onCommand
		Player sender = (Player) cs;
		
		//Check if the player used /pmsg
		if(cmd.getName().equalsIgnoreCase("pmsg")) {
			
			//Check if the player has permission for all pmsg commands
			if(!sender.hasPermission("pmsg.usage")) {
				sender.sendMessage("§7You dont have enough permissions");
				return false;
			}
			
			//If the args are empty send an help message 
			if(args.length == 0) {
				sender.sendMessage(" ");
				sender.sendMessage(ChatColor.GOLD + "Private Messages");
				sender.sendMessage(ChatColor.GOLD + "Running version 1.0.3");
				sender.sendMessage(ChatColor.WHITE + "================================");
				sender.sendMessage(" ");
				sender.sendMessage(ChatColor.GOLD + "[PMSG]" + ChatColor.GREEN + " /pmsg" + ChatColor.GRAY + " | " + ChatColor.GOLD + "Main command");
				sender.sendMessage(ChatColor.GOLD + "[PMSG]" + ChatColor.GREEN + " /msg " + ChatColor.GRAY + " | " + ChatColor.GOLD + "Message the Player");
				sender.sendMessage(ChatColor.GOLD + "[PMSG]" + ChatColor.GREEN + " /pmsg" + ChatColor.GRAY + " | " + ChatColor.GOLD + "Reply to the Player");
				sender.sendMessage(" ");
				sender.sendMessage(ChatColor.RED + "Plugin made by ExampleDev");
				sender.sendMessage(ChatColor.RED + "With help from SampleHelper");
				sender.sendMessage(ChatColor.WHITE + "================================");
				return true;
			}
		}
		
		//Check if the player used /msg
		if(commandLabel.equalsIgnoreCase("msg")) {
			
			//Check if the player has permission for all pmsg commands
			if(!sender.hasPermission("pmsg.usage")) {
				sender.sendMessage("§7You dont have enough permissions");
				return false;
			}
			
			//Check if there is no target or no message, if so, send a usage message
			if(args.length == 0 || args.length == 1) {
				// A name plus at least one word is needed: "/msg Alex hi there" gives the target
				// "Alex" and the message "hi there".
				sender.sendMessage(ChatColor.RED + "Usage: /msg <Name> <Message>");
				return false;
			}
			
			//Get the target as a player instance
			Player target = Bukkit.getPlayerExact(args[0]);
			
			//Calculate the message out of the args
			String message = String.join(" ", Arrays.copyOfRange(args, 1, args.length));
			
			//Send the message
			sendMessage(sender, target, message);
			return true;
		}
		
		//Check if the player used /message
		if(commandLabel.equalsIgnoreCase("message")) {
			
			//Check if the player has permission for all pmsg commands
			if(!sender.hasPermission("pmsg.usage")) {
				sender.sendMessage("§7You dont have enough permissions");
				return false;
			}
			
			//Check if there is no target or no message, if so, send a usage message
			if(args.length == 0 || args.length == 1) {
				sender.sendMessage(ChatColor.RED + "Usage: /msg <Name> <Message>");
				return false;
			}
			
			//Get the target as a player instance
			Player target = Bukkit.getPlayerExact(args[0]);
			
			//Calculate the message out of the args
			String message = String.join(" ", Arrays.copyOfRange(args, 1, args.length));
			
			//Send the message
			sendMessage(sender, target, message);
			return true;
		}
		
		//check if reply was used
		if(commandLabel.equalsIgnoreCase("reply")) {
			
			//Check if the player has permission for the reply command
			if(!sender.hasPermission("pmsg.reply")) {
				sender.sendMessage("§7You dont have enough permissions");
				return false;
			}
			
			//Check if there is no message, if so, send a usage message
			if(args.length == 0) {
				sender.sendMessage(ChatColor.RED + "Usage: /reply <Message>");
				return false;
			}
			
			//Check if the player has already have conversation running if not cancel the method.
			if(!conversations.containsKey(sender)) {
				sender.sendMessage("§7You dont have any conversation running.");
				return false;
			}
			
			//Get the target from the hashmap
			Player target = conversations.get(sender);
			
			//Calculate message to send
			String message = String.join(" ", args);
			
			//Send the message
			sendMessage(sender, target, message);
			return true;
		}
		
		//Do the same as reply
		if(commandLabel.equalsIgnoreCase("r")) {
			
			//Check if the player has permission for the reply command
			if(!sender.hasPermission("pmsg.reply")) {
				sender.sendMessage("§7You dont have enough permissions");
				return false;
			}
			
			if(args.length == 0) {
				sender.sendMessage(ChatColor.RED + "Usage: /reply <Message>");
				return false;
			}
		
			if(!conversations.containsKey(sender)) {
				sender.sendMessage("§7You dont have any conversation running.");
				return false;
			}
		
			// This looks up the last player this sender messaged or was messaged by, just as /reply does.
			Player target = conversations.get(sender);
		
			// Every argument is part of the message here.
			String message = String.join(" ", args);
		
			sendMessage(sender, target, message);
			return true;
		}
		
		return false;
	}
	
	//On private messaging
	private void sendMessage(Player sender, Player target, String message) {
		// getPlayerExact gives null when no online player has exactly that name; then nothing is
		// sent and the sender's reply target stays as it was.
		if(target == null) {
			sender.sendMessage("§7Message cannot be delivered! Target not §conline");
			return;
		}
		//Send messages
		sender.sendMessage(ChatColor.GOLD + "To " + ChatColor.AQUA + target.getName() + ChatColor.GOLD + ": "	+ ChatColor.GRAY + message);
		// The reply targets are recorded only after delivery: each player's is the other.
		target.sendMessage(ChatColor.GOLD + "From " + ChatColor.AQUA + sender.getName() + ChatColor.GOLD + ": " + ChatColor.GRAY + message);
		//Put the players to the conversations hashmap so its easier to reply back.
		conversations.put(sender, target);
		conversations.put(target, sender);
	}
}
