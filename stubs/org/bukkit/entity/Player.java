// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

public class Player extends Entity implements CommandSender {
	private final Set<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();
	public final List<String> messages = new ArrayList<>();
	public final List<PotionEffect> effects = new ArrayList<>();
	public final List<Sound> sounds = new ArrayList<>();

	public Player(String name, Location location, String... permissions) {
		super(name, EntityType.PLAYER, location);
		this.permissions = new HashSet<>(Arrays.asList(permissions));
	}

	/**
	 * Only the exact strings given at join count, with no operator, default or child permissions
	 * as Bukkit resolves them.
	 */
	@Override
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		Bukkit.getServer().tell("[to " + getName() + "] " + message);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public Location getEyeLocation() {
		return getLocation().add(0, 1.62, 0);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sounds.add(sound);
		Bukkit.getServer().tell(getName() + " hears " + sound);
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.add(effect);
		Bukkit.getServer().tell(getName() + " gets " + effect);
		return true;
	}

	/** Listeners see the typed command first. */
	public void chat(String message) {
		Bukkit.getPluginManager().callEvent(new PlayerCommandPreprocessEvent(this, message));
		// Always dispatched, since this event cannot be cancelled as in Bukkit.
		Bukkit.getServer().dispatchCommand(this, message.substring(1));
	}
}
