// Stand-in for the Bukkit API: a player's row of slots, the first one in hand.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
	private final ItemStack[] slots = new ItemStack[36];

	public void addItem(ItemStack item) {
		for (int slot = 0; slot < slots.length; slot++) {
			if (isEmpty(slot)) {
				slots[slot] = item;
				return;
			}
		}
	}

	/**
	 * The hand is always slot 0 here; Bukkit uses the player's selected hotbar slot.
	 */
	public ItemStack getItemInHand() {
		return isEmpty(0) ? new ItemStack(Material.AIR, 0) : slots[0];
	}

	public void setItemInHand(ItemStack item) {
		slots[0] = item;
	}

	private boolean isEmpty(int slot) {
		return slots[slot] == null || slots[slot].getType() == Material.AIR;
	}

	@Override
	public String toString() {
		StringBuilder list = new StringBuilder();
		for (int slot = 0; slot < slots.length; slot++) {
			if (!isEmpty(slot)) {
				list.append("slot ").append(slot).append(": ").append(slots[slot]).append('\n');
			}
		}
		return list.toString().trim();
	}
}
