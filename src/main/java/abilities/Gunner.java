/*
 * Gives players who toggle /gunner twenty eggs and turns any egg they throw into a small explosion
 * with a lightning effect where it lands. onHit looks up the shooter in the gunner list filled by
 * the command handler, so eggs thrown by anyone else behave normally.
 */
package abilities;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Egg;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.ItemStack;

public class Gunner implements Listener {
	
	public static ArrayList<Player> gunner = new ArrayList<>();
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public static void onGunner(PlayerCommandPreprocessEvent event) {
		Player p = event.getPlayer();
		String msg = event.getMessage();
		String[] args = msg.split(" ");
		if (!args[0].equalsIgnoreCase("/gunner"))
			return;
		if (!p.hasPermission("abilities.gunner") && !p.hasPermission("abilities.*")) {
			p.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		if (gunner.contains(p)) {
			gunner.remove(p);
			// Switching off removes all eggs from the inventory, including ones obtained
			// elsewhere.
			p.getInventory().remove(Material.EGG);
			p.sendMessage("§cYou no longer have Gunner abilitie.");
			return;
		} else {
			gunner.add(p);

			// Only these twenty eggs are handed out; nothing here refills them.
			p.getInventory().addItem(new ItemStack(Material.EGG, 20));
			p.sendMessage("§aYou have now Gunner abilitie.");

		}
	}
	
	@EventHandler
	public void onHit(ProjectileHitEvent event) {
		Projectile entity = event.getEntity();
		if (entity.getType() == EntityType.EGG) {
			Egg egg = (Egg)entity;
			// Mobs and dispensers can also throw eggs; only player shooters go on.
			if (!(egg.getShooter() instanceof Player)) return;
			Player shooter = (Player)egg.getShooter();
			if (!gunner.contains(shooter)) return;
			// The spawn location only supplies a Location object in the egg's world; its
			// coordinates are replaced below.
			Location loc = egg.getWorld().getSpawnLocation();
			loc.setX(egg.getLocation().getX());
			// The lightning effect is placed two blocks above the landing point.
			loc.setY(egg.getLocation().getY() + 2.0D);
			loc.setZ(egg.getLocation().getZ());
			// Power 1 with fire enabled gives a small blast that can set nearby blocks alight.
			egg.getWorld().createExplosion(egg.getLocation(), 1.0F, true);
			// The effect-only strike is visual and deals no damage.
			egg.getWorld().strikeLightningEffect(loc);
			egg.remove();
		}
	}
}
