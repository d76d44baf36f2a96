//Stand-in for a Bukkit server, which can't be had here: loads the plug-in that plugin.yml names, then
//reads lines from standard input: "join NAME PERMISSION...", "quit NAME", "NAME /LABEL ARGS..." for a
//player's command and "/LABEL ARGS..." for the console's.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {
	
	public static void main(String[] args) throws Exception {
		Map<String, Object> description = new Yaml().load(ConsoleServer.class.getResourceAsStream("/plugin.yml"));
		
		//Link each command's name and aliases to the command
		Map<String, Command> commands = new HashMap<String, Command>();
		((Map<String, Map<String, Object>>) description.get("commands")).forEach((name, declared) -> {
			commands.put(name, new Command(name));
			for(Object alias : (List<?>) declared.getOrDefault("aliases", List.of())) commands.put((String) alias, commands.get(name));
		});
		
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		
		//A new server: nobody is online yet
		Bukkit.online.clear();
		CommandSender console = new CommandSender("CONSOLE", List.of());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split(" ");
			if(words[0].equals("join") && words.length > 1) {
				Bukkit.online.put(words[1], new Player(words[1], Arrays.asList(words).subList(2, words.length)));
				continue;
			}
			if(words[0].equals("quit") && words.length > 1) {
				Bukkit.online.remove(words[1]);
				continue;
			}
			CommandSender sender = console;
			if(!words[0].startsWith("/")) {
				sender = Bukkit.getPlayerExact(words[0]);
				words = Arrays.copyOfRange(words, 1, words.length);
			}
			if(sender == null || words.length == 0 || !words[0].startsWith("/")) {
				System.out.println("Type join NAME PERMISSION..., quit NAME, NAME /LABEL ARGS... or /LABEL ARGS...");
				continue;
			}
			
			//The label as typed and the words after it, as a server passes them
			String label = words[0].substring(1);
			Command command = commands.get(label.toLowerCase());
			if(command == null) sender.sendMessage("Unknown command");
			else plugin.onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length));
		}
	}
}
