// Stand-in for the Bukkit API: the materials that Mop uses; AIR is what an empty hand holds.
package org.bukkit;

public enum Material {
	AIR, FISHING_ROD
}
