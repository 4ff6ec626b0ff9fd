// Stand-in for the Bukkit API: a minecart.
package org.bukkit.entity;

public class Minecart extends Entity {
}
