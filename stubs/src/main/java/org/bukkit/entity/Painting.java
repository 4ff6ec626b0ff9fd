// Stand-in for the Bukkit API: a hanging painting.
package org.bukkit.entity;

public class Painting extends Entity {
}
