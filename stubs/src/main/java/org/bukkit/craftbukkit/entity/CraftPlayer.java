// Stand-in for CraftBukkit: the server's player. An operator has every permission.
package org.bukkit.craftbukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;

public class CraftPlayer extends Entity implements Player {
	private final Consumer<String> chat;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Set<String> permissions = new HashSet<>();
	private boolean op;

	public CraftPlayer(Consumer<String> chat) {
		this.chat = chat;
	}

	@Override
	public void sendMessage(String message) {
		chat.accept(message);
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	public void addPermission(String name) {
		permissions.add(name);
	}

	@Override
	public boolean hasPermission(String name) {
		// An operator passes every check here; in Bukkit, a permission whose default is false
		// stays denied to operators.
		return op || permissions.contains(name);
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	@Override
	public boolean isOp() {
		return op;
	}
}
