// Stand-in for the Bukkit API: a thing at a position in a world.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.World;

public class Entity {
	private World world;
	private double x, y, z;

	public void spawn(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		world.getEntities().add(this);
	}

	public void remove() {
		world.getEntities().remove(this);
	}

	/** The other entities whose position lies in the box of these half-extents around this one. */
	public List<Entity> getNearbyEntities(double dx, double dy, double dz) {
		List<Entity> nearby = new ArrayList<>();
		for (Entity entity : world.getEntities()) {
			if (entity != this && Math.abs(entity.x - x) <= dx && Math.abs(entity.y - y) <= dy && Math.abs(entity.z - z) <= dz) {
				nearby.add(entity);
			}
		}
		return nearby;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " at " + x + " " + y + " " + z;
	}
}
