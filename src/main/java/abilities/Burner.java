/*
 * Gives players who toggle /burner a blaze rod, and right-clicking with it while listed in burner
 * starts a fire trail plus speed and fire resistance. onClick puts the player in burnerFire and
 * burnerList and schedules two timer tasks that take them out again. onBlock lights fire only
 * while the player is in burnerFire, and onClick refuses reuse while they are in burnerList. The
 * configured cooldown C sets every timing: trail and speed last C seconds, fire resistance C+10,
 * and reuse opens after C+20.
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
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Burner implements Listener {

	
	/**
	 * Players who hold the ability; only event handlers change it, unlike the two synchronized
	 * lists that timer tasks also change.
	 */
	public static ArrayList<Player> burner = new ArrayList<>();
	/**
	 * Players currently leaving a fire trail; the first timer task removes them.
	 */
	public static List<Player> burnerFire = Collections.synchronizedList(new ArrayList<Player>());
	/**
	 * Players still on cooldown; the second timer task removes them 20 seconds after the trail ends.
	 */
	public static List<Player> burnerList = Collections.synchronizedList(new ArrayList<Player>());
	
	
	/**
	 * Runs the cooldowns on one daemon thread, so the server can stop while they wait.
	 */
	static final Timer timer = new Timer(true);

	/**
	 * Cooldown in seconds, read once from the Abilities plugin's config when the class loads; a
	 * missing key yields 0 in Bukkit's configuration API.
	 */
	static int cooldown = Bukkit.getPluginManager().getPlugin("Abilities").getConfig().getInt("burner.cooldown");
	
	


	@EventHandler(priority = EventPriority.HIGHEST)
	public static void onBurner(PlayerCommandPreprocessEvent event) {
		Player p = event.getPlayer();
		String msg = event.getMessage();
		String[] args = msg.split(" ");
		// Only the first word is compared, ignoring case, so "/BURNER extra" also toggles the
		// ability.
		if (!args[0].equalsIgnoreCase("/burner"))
			return;
		// Without either permission the player sees the server's standard unknown-command text.
		if (!p.hasPermission("abilities.burner") && !p.hasPermission("abilities.*")) {
			p.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		if (burner.contains(p)) {
			burner.remove(p);
			// Switching off removes every blaze rod in the inventory, not only the one handed out.
			p.getInventory().remove(Material.BLAZE_ROD);
			p.sendMessage("§cYou no longer have Burner abilitie.");
			return;
		} else {
			burner.add(p);

			p.getInventory().addItem(new ItemStack(Material.BLAZE_ROD, 1));
			p.sendMessage("§aYou have now Burner abilitie.");

		}
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onClick(PlayerInteractEvent event) {
		Player p = event.getPlayer();
		Action a = event.getAction();
		
		if (a.equals(Action.RIGHT_CLICK_AIR) || a.equals(Action.RIGHT_CLICK_BLOCK)) {
			if (burner.contains(p) && p.getItemInHand().getType().equals(Material.BLAZE_ROD)) {
				if (burnerList.contains(p)) {
					// The message adds 20 because burnerList is cleared C+20 seconds after use.
					p.sendMessage("§cThis kit is only usable every " + (cooldown + 20) + " seconds.");
				} else {
					burnerFire.add(p);
					burnerList.add(p);
					burnerCooldown(p);
					burnerCooldown2(p);
					p.playSound(p.getLocation(), Sound.NOTE_PLING, 9.0F, 1.0F);
					
					// Durations are in ticks at 20 per second; with C = 10, speed lasts 200 ticks
					// (10 s) and fire resistance (10+10)*20 = 400 ticks (20 s), outlasting the
					// 10-second trail.
					p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, cooldown* 20, 0));
				
					p.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, (cooldown + 10) * 20, 0));
				
				}
			}
		}
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBlock(PlayerMoveEvent event) {
		// Movement inside the same block is ignored, so at most one fire check runs per block
		// entered.
		if (event.getFrom().getBlockX() == event.getTo().getBlockX() && event.getFrom().getBlockZ() == event.getTo().getBlockZ() && event.getFrom().getBlockY() == event.getTo().getBlockY())
			return;
		Player player = event.getPlayer();
		if (burnerFire.contains(player)) {
			Block block = player.getLocation().getBlock();
			// Fire goes only at height 64 or above, into the air block the player stands in, and
			// only on grass, sand, dirt or stone.
			if (block.getY() >= 64) {
				Location loc = block.getLocation();
				loc.setY(loc.getY() - 1.0D);
				Block below = loc.getBlock();
				if (((below.getType().equals(Material.GRASS)) || (below.getType().equals(Material.SAND)) || (below.getType().equals(Material.DIRT)) || (below.getType().equals(Material.STONE))) && (block.getType().equals(Material.AIR))) {
					block.setType(Material.FIRE);				}
			}
		}
	}
	
	// Ends the fire trail after the cooldown.
	public static void burnerCooldown(final Player p){
		TimerTask action = new TimerTask() {
			public void run() {
					burnerFire.remove(p);
			}};
			
			timer.schedule(action, cooldown * 1000L);
			
	}
	
	// Allows using the ability again 20 seconds after the fire trail ends.
	public static void burnerCooldown2(final Player p){
		TimerTask action = new TimerTask() {
			public void run() {
					burnerList.remove(p);
			}};
			
			// With C = 10 the removal fires at 30 000 ms; the long literal keeps the millisecond
			// product in long arithmetic.
			timer.schedule(action, (cooldown + 20) * 1000L);
			
	}

}
