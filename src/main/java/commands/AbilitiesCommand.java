/*
 * Replies to a Bukkit command by sending admins a colour-coded list of abilities and their slash
 * commands, with one entry marked as unavailable.
 */
package commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class AbilitiesCommand implements CommandExecutor {
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Senders without "server.admin" get no reply at all, but true is still returned.
		if(sender.hasPermission("server.admin")) {
			// Any other label routed to this executor gets the unknown-command text instead.
			if(label.equalsIgnoreCase("abilities")) {
				sender.sendMessage("§aAbilities:\n"
						+ "  §8- §aArcher §7(\"/archer\")\n"
						+ "  §8- §aBurner §7(\"/burner\")\n" 
						+ "  §8- §aFisherman §7(\"/fisherman\")\n"
						+ "  §8- §aFrozen §7(\"/frozen\")\n"
						+ "  §8- §aGunner §7(\"/gunner\")\n"
						+ "  §8- §aHulk §7(\"/hulk\")\n"
						+ "  §8- §aKangaroo §7(\"/kangaroo\")\n"
						+ "  §8- §aSwitcher §7(\"/switcher\")\n"
						+ "  §8- §aThor §7(\"/thor\")");
				sender.sendMessage(" ");
				sender.sendMessage("  §8- §eGrappler §7(\"/grappler\")\n"
						+ "  §4NOT AVAILABLE ON 1.8");
				
			}
			else {
				sender.sendMessage("Unknown command. Type \"/help\" for help.");
			}
		}
		// Returning true keeps Bukkit from also printing the command's usage message.
		return true;
	}
}
