/*
 * Enables the plugin: saves the bundled config.yml into the data folder when none is there, hands
 * /abilities to its executor, and registers the six ability listeners.
 */
package abilities;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import commands.AbilitiesCommand;

public class Main extends JavaPlugin {

	@Override
	public void onEnable() {
		saveDefaultConfig();
		getCommand("abilities").setExecutor(new AbilitiesCommand());
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new Burner(), this);
		pm.registerEvents(new Fisherman(), this);
		pm.registerEvents(new Gunner(), this);
		pm.registerEvents(new Hulk(), this);
		pm.registerEvents(new Switcher(), this);
		pm.registerEvents(new Thor(), this);
	}
}
