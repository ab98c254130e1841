/*
 * Gives players who toggle /thor a golden axe; right-clicking a block with it calls down lightning
 * on that block, once per cooldown. The interact handler checks thor for ownership and thorList
 * for the cooldown. thorCooldown schedules a daemon timer task that takes the player off thorList
 * after the configured number of seconds.
 */
package abilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class Thor implements Listener {
	
	public static ArrayList<Player> thor = new ArrayList<>();
	/**
	 * Players on cooldown; synchronized because the timer thread removes entries.
	 */
	public static List<Player> thorList = Collections.synchronizedList(new ArrayList<Player>());
	
	/**
	 * Runs the cooldowns on one daemon thread, so the server can stop while they wait.
	 */
	static final Timer timer = new Timer(true);

	/**
	 * Cooldown in seconds from the Abilities config, read once when the class loads.
	 */
	static int cooldown = Bukkit.getPluginManager().getPlugin("Abilities").getConfig().getInt("thor.cooldown");

	
	@EventHandler(priority = EventPriority.HIGHEST)
	public static void onThor(PlayerCommandPreprocessEvent event) {
		Player p = event.getPlayer();
		String msg = event.getMessage();
		String[] args = msg.split(" ");
		if (!args[0].equalsIgnoreCase("/thor"))
			return;
		if (!p.hasPermission("abilities.thor") && !p.hasPermission("abilities.*")) {
			p.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		if (thor.contains(p)) {
			thor.remove(p);
			// Switching off removes every golden axe in the inventory.
			p.getInventory().remove(Material.GOLD_AXE);
			p.sendMessage("§cYou no longer have Thor abilitie.");
			return;
		} else {
			thor.add(p);

			p.getInventory().addItem(new ItemStack(Material.GOLD_AXE, 1));
			p.sendMessage("§aYou have now Thor abilitie.");

		}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerInteract(PlayerInteractEvent event) {
		Player p = event.getPlayer();
		Action a = event.getAction();

		// Only a right click on a block counts, since the strike uses the clicked block's
		// location; clicking air with the axe does nothing.
		if (a == Action.RIGHT_CLICK_BLOCK && p.getItemInHand().getType() == Material.GOLD_AXE){
			if (thor.contains(p)) {
				// The player is marked and the timer started before the strike, so a second click
				// during the cooldown gets the message instead.
				if (!thorList.contains(p)) {
					thorList.add(p);
					thorCooldown(p);
				

				Block block = event.getClickedBlock();
				Location loc = block.getLocation();
				// The strike happens in the clicked block's world, at its coordinates.
				// A real strike, unlike the effect-only one in Gunner, so it can deal damage and
				// start fires.
				loc.getWorld().strikeLightning(loc);
				
				} else {
					p.sendMessage("§cThis kit is only usable every " + cooldown + " seconds.");
				}
			}
		}
	}
	
	public static void thorCooldown(final Player p){
		
		
		TimerTask action = new TimerTask() {
			public void run() {
					thorList.remove(p);
			}};
			
			// With a cooldown of 30 the entry is removed after 30 000 ms; the long literal keeps
			// the product in long arithmetic.
			timer.schedule(action, cooldown * 1000L);
			
	}
	
}
