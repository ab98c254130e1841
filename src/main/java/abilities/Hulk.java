/*
 * Lets players who toggle /hulk pick up another player by right-clicking them with a slime ball
 * and throw them by left-clicking air. onClick seats the clicked player as a passenger and starts
 * a cooldown held in hulkList, which a daemon timer clears. onEject launches the passenger, and
 * the two death handlers break the pairing when either the carrier or the passenger dies.
 */
package abilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class Hulk implements Listener {

	public static ArrayList<Player> hulk = new ArrayList<>();
	/**
	 * Players on cooldown; synchronized because the timer thread removes entries while event
	 * handlers read them.
	 */
	public static List<Player> hulkList = Collections.synchronizedList(new ArrayList<Player>());
	
	
	/**
	 * Runs the cooldowns on one daemon thread, so the server can stop while they wait.
	 */
	static final Timer timer = new Timer(true);

	/**
	 * Cooldown in seconds from the Abilities config, read once when the class loads.
	 */
	static int cooldown = Bukkit.getPluginManager().getPlugin("Abilities").getConfig().getInt("hulk.cooldown");

	@EventHandler(priority = EventPriority.HIGHEST)
	public static void onHulk(PlayerCommandPreprocessEvent event) {
		Player p = event.getPlayer();
		String msg = event.getMessage();
		String[] args = msg.split(" ");
		if (!args[0].equalsIgnoreCase("/hulk"))
			return;
		if (!p.hasPermission("abilities.hulk") && !p.hasPermission("abilities.*")) {
			p.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		if (hulk.contains(p)) {
			hulk.remove(p);
			// Switching off removes every slime ball in the inventory.
			p.getInventory().remove(Material.SLIME_BALL);
			p.sendMessage("§cYou no longer have Hulk abilitie.");
			return;
		} else {
			hulk.add(p);

			p.getInventory().addItem(new ItemStack(Material.SLIME_BALL, 1));
			p.sendMessage("§aYou have now Hulk abilitie.");

		}
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onClick(PlayerInteractEntityEvent event) {
		// Right-clicking mobs or other non-player entities is ignored.
		if (!(event.getRightClicked() instanceof Player)) return;
		Player p = event.getPlayer();
		Player rider = (Player) event.getRightClicked();
		if (hulk.contains(p)) {   
			if (p.getItemInHand().getType() == Material.SLIME_BALL) {  
				if (hulkList.contains(p)) {
					p.sendMessage("§cThis kit is only usable every " + cooldown + " seconds.");
				} else {
					// The cooldown starts even when the player already carries someone and nobody
					// new is picked up.
					hulkList.add(p);
					hulkCooldown(p);
					if (p.getPassenger() == null) {
						p.setPassenger(rider);
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onEject(PlayerInteractEvent event) { 
		Player p = event.getPlayer(); 
		// Only a left click into air throws; left-clicking a block does nothing here.
		if (event.getAction() == Action.LEFT_CLICK_AIR) { 
			if (p.getPassenger() != null && p.getPassenger() instanceof Player) { 
				Player passenger = (Player) p.getPassenger();
				p.eject();
				// The passenger is moved two blocks above the carrier, then given 0.9 times the
				// carrier's unit look direction as velocity.
				passenger.teleport(p.getLocation().add(0,2,0));
				passenger.setVelocity(p.getEyeLocation().getDirection().multiply(0.9));
			} 
		} 
	}
	
	@EventHandler
	public void onDeath(EntityDeathEvent event) { 
		if (event.getEntity() instanceof Player) { 
			Player p =(Player) event.getEntity(); 
			// When the carrier dies, the passenger is released and placed one block above the
			// body.
			if (p.getPassenger() != null && p.getPassenger() instanceof Player) {
				Player passenger = (Player) p.getPassenger();
				p.eject(); 
				passenger.teleport(p.getLocation().add(0, 1, 0));
			} 
		} 
	}
	
	@EventHandler
	public void onPassengerDeath(EntityDeathEvent event) {
		if (event.getEntity() instanceof Player) {
			Player p = (Player) event.getEntity();
			// When the passenger dies, the carrier is emptied so the dead player no longer rides
			// them.
			if (p.isInsideVehicle() && p.getVehicle() instanceof Player) {
				Player carrier = (Player) p.getVehicle();
				carrier.eject();
			}
		}
	}
public static void hulkCooldown(final Player p){
		
		
		TimerTask action = new TimerTask() {
			public void run() {
					hulkList.remove(p);
			}};
			
			// Delay in milliseconds; with a cooldown of 15 the entry is removed after 15 000 ms.
			timer.schedule(action, cooldown * 1000L);
			
	}
}
