// Stand-in for the Bukkit API: the chat colours that Mop uses, as Minecraft's colour codes.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), RED('c'), DARK_GRAY('8'), BLUE('9');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
