// Stand-in for the Bukkit API: a player, with permissions and an inventory.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends CommandSender {
	PlayerInventory getInventory();

	boolean hasPermission(String name);

	boolean isOp();

	List<Entity> getNearbyEntities(double x, double y, double z);
}
