// Stand-in for the Bukkit server API: a server with one flat world that loads the plug-in named by plugin.yml.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final List<World> worlds = Collections.singletonList(new World());
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	/** Where what happens in the world is printed; null prints nothing. */
	public PrintStream out;

	/** Loads plugin.yml from the class path and enables its main class, with its data folder in pluginsFolder. */
	public static Server start(File pluginsFolder) throws Exception {
		// Each start replaces the server that Bukkit returns, whereas Bukkit's own setServer
		// refuses a second server.
		Server server = Bukkit.server = new Server();
		Map<?, ?> description;
		try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(server, name, new File(pluginsFolder, name));
		for (Object command : ((Map<?, ?>) description.get("commands")).keySet())
			server.commands.put((String) command, new PluginCommand((String) command));
		server.pluginManager.enablePlugin(plugin);
		return server;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public List<World> getWorlds() {
		return worlds;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/** Runs "name args" if plugin.yml declares the name. */
	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		PluginCommand command = getPluginCommand(words[0]);
		// Unlike Bukkit, the command's permission is not checked, and a false result from
		// onCommand sends no usage message.
		if (command != null)
			command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public Player join(String name, String... permissions) {
		Player player = new Player(name, worlds.get(0).getSpawnLocation(), permissions);
		players.put(name, player);
		tell(name + " joins at " + player.getLocation());
		return player;
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public void tell(String line) {
		if (out != null)
			out.println(line);
	}
}
