// Stand-in for the Bukkit API: an experience orb.
package org.bukkit.entity;

public class ExperienceOrb extends Entity {
}
