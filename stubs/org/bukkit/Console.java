// Stand-in for the Bukkit server: starts it with the plug-in and reads one player action a line (see the README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.entity.Egg;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class Console {
	static final String USAGE = "usage: join NAME [PERMISSION...] | sleep SECONDS | NAME /command [args] | NAME hold SLOT | NAME right [X Y Z]"
			+ " | NAME left | NAME click OTHER | NAME move X Y Z [YAW PITCH] | NAME fish OTHER | NAME egg X Y Z | NAME snowball OTHER | NAME die | NAME show";

	public static void main(String[] args) throws Exception {
		Server server = Server.start(new File("plugins"));
		server.out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		server.tell("Abilities is enabled. " + USAGE);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			server.tell("> " + line);
			try {
				if (!act(server, line.trim().split("\\s+")))
					server.tell(USAGE);
			} catch (RuntimeException e) {
				server.tell(e + "\n" + USAGE);
			}
		}
		System.exit(0); // else exec:java waits for the cooldown timers' threads
	}

	/** Does one console line, split into words; false if it is not an action. */
	public static boolean act(Server server, String[] w) throws InterruptedException {
		if (w[0].equals("join") && w.length > 1) {
			server.join(w[1], Arrays.copyOfRange(w, 2, w.length));
			return true;
		}
		if (w[0].equals("sleep") && w.length == 2) {
			Thread.sleep((long) (Double.parseDouble(w[1]) * 1000));
			return true;
		}
		Player p = server.getPlayer(w[0]);
		if (p == null || w.length < 2)
			return false;
		if (w[1].startsWith("/")) {
			p.chat(String.join(" ", Arrays.copyOfRange(w, 1, w.length)));
			return true;
		}
		Player other = w.length == 3 ? server.getPlayer(w[2]) : null;
		Event event;
		switch (w[1] + " " + (other != null ? "OTHER" : w.length - 2)) {
		case "hold 1":
			p.getInventory().setHeldItemSlot(Integer.parseInt(w[2]));
			return true;
		case "right 0":
		case "left 0":
			event = new PlayerInteractEvent(p, w[1].equals("left") ? Action.LEFT_CLICK_AIR : Action.RIGHT_CLICK_AIR, null);
			break;
		case "right 3":
			event = new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, at(p.getLocation(), w).getBlock());
			break;
		case "click OTHER":
			event = new PlayerInteractEntityEvent(p, other);
			break;
		case "move 3":
		case "move 5":
			// Unlike Bukkit, which fires PlayerMoveEvent while the player still stands at from and
			// lets listeners cancel it, here the player is moved first, so listeners already see
			// the new location.
			Location from = p.getLocation();
			p.teleport(at(from, w));
			event = new PlayerMoveEvent(p, from, p.getLocation());
			break;
		case "fish OTHER":
			event = new PlayerFishEvent(p, other);
			break;
		case "egg 3":
			event = new ProjectileHitEvent(new Egg(p, at(p.getLocation(), w)));
			break;
		case "snowball OTHER":
			event = new EntityDamageByEntityEvent(new Snowball(p, other.getLocation()), other);
			break;
		// Bukkit fires a PlayerDeathEvent for a dying player and kills it; here a plain
		// EntityDeathEvent is fired, and the player stays alive and in place.
		case "die 0":
			event = new EntityDeathEvent(p);
			break;
		case "show 0":
			server.tell(p + " at " + p.getLocation() + ", inventory " + p.getInventory() + ", holding " + p.getItemInHand()
					+ ", effects " + p.effects + ", passenger " + p.getPassenger() + ", vehicle " + p.getVehicle());
			return true;
		default:
			return false;
		}
		server.getPluginManager().callEvent(event);
		return true;
	}

	/** The position in words 2 to 4, with the view in words 5 and 6 or else that of base. */
	static Location at(Location base, String[] w) {
		boolean view = w.length > 5;
		return new Location(base.getWorld(), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]),
				view ? Float.parseFloat(w[5]) : base.getYaw(), view ? Float.parseFloat(w[6]) : base.getPitch());
	}
}
