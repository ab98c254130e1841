/*
 * Hands a fishing rod to players who toggle /fisherman and lets them pull hooked players to
 * themselves. The fisherman list, changed only by the command handler, decides whose fish events
 * onFish acts on.
 */
package abilities;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.inventory.ItemStack;

public class Fisherman implements Listener {

	public static ArrayList<Player> fisherman = new ArrayList<>();

	@EventHandler(priority = EventPriority.HIGHEST)
	public static void onFisherman(PlayerCommandPreprocessEvent event) {
		Player p = event.getPlayer();
		String msg = event.getMessage();
		String[] args = msg.split(" ");
		if (!args[0].equalsIgnoreCase("/fisherman"))
			return;
		// Players lacking both permissions see the server's standard unknown-command text.
		if (!p.hasPermission("abilities.fisherman") && !p.hasPermission("abilities.*")) {
			p.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		if (fisherman.contains(p)) {
			fisherman.remove(p);
			// Switching off removes every fishing rod in the inventory.
			p.getInventory().remove(Material.FISHING_ROD);
			p.sendMessage("§cYou no longer have Fisherman abilitie.");
			return;
		} else {
			fisherman.add(p);

			p.getInventory().addItem(new ItemStack(Material.FISHING_ROD, 1));
			p.sendMessage("§aYou have now Fisherman abilitie.");

		}
	}
	
	@EventHandler
	public void onFish(PlayerFishEvent event) {
		Player player = event.getPlayer();
		// The instanceof test is false for a null catch, so events without a caught entity fall
		// through.
		if (fisherman.contains(player) && event.getCaught() instanceof Player) {
			Player caught = (Player) event.getCaught();
			if (player.getItemInHand().getType().equals(Material.FISHING_ROD)) {
				Location loc = player.getLocation();
				// The caught player is moved straight to the fisherman's current position,
				// including facing.
				caught.teleport(loc);
			}
		}
	}
	
}
