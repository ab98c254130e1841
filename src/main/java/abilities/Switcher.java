/*
 * Gives players who toggle /switcher twenty snowballs, and a snowball from one of them that hits
 * another player swaps the two players' positions. onDamage checks the shooter against the
 * switcher list kept by the command handler.
 */
package abilities;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.ItemStack;

public class Switcher implements Listener {

	public static ArrayList<Player> switcher = new ArrayList<>();
	@EventHandler(priority = EventPriority.HIGHEST)
	public static void onSwitcher(PlayerCommandPreprocessEvent event) {
		Player p = event.getPlayer();
		String msg = event.getMessage();
		String[] args = msg.split(" ");
		if (!args[0].equalsIgnoreCase("/switcher"))
			return;
		// Players lacking both permissions see the server's standard unknown-command text.
		if (!p.hasPermission("abilities.switcher") && !p.hasPermission("abilities.*")) {
			p.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		if (switcher.contains(p)) {
			switcher.remove(p);
			// Switching off takes every snowball from the inventory.
			p.getInventory().remove(Material.SNOW_BALL);
			p.sendMessage("§cYou no longer have Switcher abilitie.");
			return;
		} else {
			switcher.add(p);

			p.getInventory().addItem(new ItemStack(Material.SNOW_BALL, 20));
			p.sendMessage("§aYou have now Switcher abilitie.");

		}
	}

	@EventHandler
	public void onDamage(EntityDamageByEntityEvent event) {
		if (event.getDamager() instanceof Snowball) {
			if (event.getEntity() instanceof Player) {
				Snowball ball = (Snowball) event.getDamager();
				Player hit = (Player) event.getEntity();
				// Snowballs from mobs, dispensers or players without the ability leave the hit
				// player where they are.
				if ((ball.getShooter() instanceof Player) && (switcher.contains(ball.getShooter()))) {
					Player shooter = (Player) ball.getShooter(); 
					// Both locations are read before either teleport, so the second teleport still
					// uses the hit player's original spot.
					Location hitloc = hit.getLocation();
					Location shooterloc = shooter.getLocation();
					hit.teleport(shooterloc);
					shooter.teleport(hitloc);
				}
			}
		}
	}
}
