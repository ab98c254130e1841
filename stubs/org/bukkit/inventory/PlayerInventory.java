// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class PlayerInventory {
	private final ItemStack[] slots = new ItemStack[36];
	private int held;

	/** Each stack goes into the first empty slot. */
	public void addItem(ItemStack... items) {
		// Unlike Bukkit, equal stacks never merge, and nothing is returned for an item that finds
		// no free slot.
		for (ItemStack item : items)
			for (int i = 0; i < slots.length; i++)
				if (slots[i] == null) {
					slots[i] = item;
					break;
				}
	}

	public void remove(Material type) {
		for (int i = 0; i < slots.length; i++)
			if (slots[i] != null && slots[i].getType() == type)
				slots[i] = null;
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public ItemStack getItemInHand() {
		return slots[held] != null ? slots[held] : new ItemStack(Material.AIR, 0);
	}

	public void setHeldItemSlot(int slot) {
		held = slot;
	}

	@Override
	public String toString() {
		List<String> items = new ArrayList<>();
		for (int i = 0; i < slots.length; i++)
			if (slots[i] != null)
				items.add(i + ": " + slots[i]);
		return items.toString();
	}
}
