/*
 * Handles the /mop command, which hands out fishing rods and deletes loose entities around the
 * player who issues it. onEnable and onDisable only log the plugin's name (and version on enable).
 * onCommand works through the sender type, the command label, the mop.use permission and the
 * argument count. It then checks the range permission and that the player is holding a fishing
 * rod. It parses a radius and removes matching entities within a box of that size around the
 * player. The count of removed entities goes through the itemCount field, which is reset to zero
 * after it is reported.
 */
package me.solrofen.Mop;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Boat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Item;
import org.bukkit.entity.Minecart;
import org.bukkit.entity.Painting;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit builds this plugin class and calls its enable, disable and command methods.
 */
public class Mop extends JavaPlugin {
	/**
	 * Writes to the shared "Minecraft" logger, so the enable and disable lines sit in the server
	 * log beside the server's own output.
	 */
	public final Logger logger = Logger.getLogger("Minecraft");
	/**
	 * Counts the entities removed by the current sweep. Every branch that reports a non-zero count
	 * sets it back to 0, and a sweep that finds nothing leaves it at 0. So each command starts
	 * counting from zero as long as its loop runs to the end.
	 */
	int itemCount;
 
	// Destroyed with the plugin
	public void onDisable() {
		// The description comes from the plugin's descriptor, which also supplies the name and
		// version shown when the plugin is enabled.
		PluginDescriptionFile pdfFile = this.getDescription();
		logger.info(pdfFile.getName() + " has been disabled!");
	}
	 
	// Set up plugin
	public void onEnable() {
		// Setup is only a log line: there is no config or listener here, and commands reach
		// onCommand through Bukkit's command dispatch.
		PluginDescriptionFile pdfFile = this.getDescription();
		logger.info(pdfFile.getName() + " v" + pdfFile.getVersion() + " has been enabled!");
	}
	// Commands for Mop
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Stays unassigned unless the sender is an in-game player, so no branch below uses it for
		// the console.
		Player player;
		// CraftPlayer is the server's concrete player class. Any other sender, such as the console
		// or a command block, gets the in-game-only message at the end.
		if (sender instanceof CraftPlayer) {
			player = (Player) sender;
			// commandLabel is the alias the sender typed. Any other label skips every branch and
			// returns false at the end without a message.
			if(commandLabel.equalsIgnoreCase("mop"))
			{
				// mop.use gates every form of the command, help included. Each range form then
				// needs its own mop.range permission as well.
				if(player.hasPermission("mop.use")){
					// A bare /mop gives one fishing rod, which is the "mop" that every range form
					// requires in hand.
					if(args.length == 0)
					{
						ItemStack FishingPole = new ItemStack(Material.FISHING_ROD, 1);
						// The rod goes into the first free inventory slot. It is not placed in the
						// hand, so the player still has to select it before /mop r or /mop ar will
						// work.
						player.getInventory().addItem(FishingPole);
						player.sendMessage(ChatColor.GREEN + "Mop away!");
						player.sendMessage(ChatColor.RED + "[WARNING] You cannot undo items you have mopped up.");
						return true;
					}
					else if(args.length == 1)
					{	
						// Only "info" and "help" do anything here. Any other single argument falls
						// through and returns false without a message.
						if(args[0].equalsIgnoreCase("info") || args[0].equalsIgnoreCase("help")){
							// This repeats the mop.use check above, so the header is sent to every
							// player who reaches this point.
							if(player.hasPermission("mop.use"))
							{
								player.sendMessage(ChatColor.DARK_GRAY + "-----" + ChatColor.GREEN + "Mop Help" + ChatColor.DARK_GRAY + "-----");
							}
							// The usage lines are shown only to players who can use at least one
							// range form.
							if(player.hasPermission("mop.range.user") || player.hasPermission("mop.range.admin") || player.isOp()){
								player.sendMessage(ChatColor.BLUE + "/mop" + ChatColor.DARK_GRAY + " - " + ChatColor.GREEN + "Gives yourself a mop");
								// Because this is an if/else, a player with both mop.range.user
								// and mop.range.admin is shown only the /mop r line.
								if(player.hasPermission("mop.range.user")){
									player.sendMessage(ChatColor.BLUE + "/mop r <radius> [type]" + ChatColor.DARK_GRAY + " - " + ChatColor.GREEN + "Removes drops within the radius");
								}else if(player.hasPermission("mop.range.admin") || player.isOp()){
									player.sendMessage(ChatColor.BLUE + "/mop ar <radius> [type]" + ChatColor.DARK_GRAY + " - " + ChatColor.GREEN + "Removes drops within the radius");
								}
							}
						}
					}
					else if(args.length == 2)
					{
						// Two arguments mean "/mop r <radius>": a sweep with no type, up to radius
						// 10, that removes dropped items, arrows and experience orbs together.
						if(args[0].equalsIgnoreCase("r"))
						{
							// mop.range.admin and operators are also accepted here, so admins can
							// use both the r and ar forms.
							if(player.hasPermission("mop.range.user") || player.hasPermission("mop.range.admin") || player.isOp()){
								// The held-item check runs before the radius is parsed. A player
								// who is not holding a rod gets the mop message even if the number
								// is bad.
								if(player.getInventory().getItemInHand().getType() == Material.FISHING_ROD)
								{
									final Integer radius;
									// new Integer parses a decimal string. For example, "5" gives
									// 5, while "five" or "2.5" throws, and the player is told the
									// value is not a number.
									try {
										radius = new Integer(args[1]);
									} catch (final NumberFormatException e) {
										player.sendMessage(ChatColor.RED + "'" + args[1] + "' is not a valid number!");
										return true;
									}
									// Zero is accepted and sweeps only the box at the player's own
									// position. For example, 10 passes and 11 falls to the "too
									// big" message.
									if(radius >= 0 && radius <= 10)
									{
										// getNearbyEntities takes half-extents on x, y and z, so
										// the area is a box and not a sphere. A radius of 10
										// covers a 20-block-wide cube centred on the player.
										for(Entity entity : player.getNearbyEntities(radius, radius, radius))
										{
											// Boats, minecarts and paintings are left alone in an
											// untyped sweep. They can only be removed by naming
											// the type in the three-argument form.
											if(entity instanceof Item || entity instanceof Arrow || entity instanceof ExperienceOrb)
											{
												itemCount++;
												// Removal cannot be undone, which is the warning
												// sent when the rod is handed out.
												entity.remove();
											}
										}				
										// An empty sweep returns false. In Bukkit, this can make
										// the server also echo the command's usage text from the
										// descriptor.
										if(itemCount == 0){
											player.sendMessage(ChatColor.RED + "There isn't any items to mop up!");
											return false;
										}else{
											player.sendMessage(ChatColor.GREEN + "Mopped up " + itemCount + " items. It's now sparkley clean!");
											// The reset comes after the message so that the
											// reported number is this sweep's total. Each later
											// command then starts again from zero.
											itemCount = 0;
											return true;
										}
									}
									else{
										// After this message, control falls to the final return
										// false.
										player.sendMessage(ChatColor.RED + "You are not allowed to mop up an area that big!");
									}									
								}
								else{
									player.sendMessage(ChatColor.RED + "You must be carrying a mop to do this!");
								}
							}else{
								player.sendMessage(ChatColor.RED + "You do not have permission for this.");
							}
						}
						else if(args[0].equalsIgnoreCase("ar"))
						{
							// The ar form needs mop.range.admin or operator status; mop.range.user
							// alone is refused here.
							if(player.hasPermission("mop.range.admin") || player.isOp()){
								if(player.getInventory().getItemInHand().getType() == Material.FISHING_ROD)
								{
									final Integer radius;
									try {
										radius = new Integer(args[1]);
									} catch (final NumberFormatException e) {
										player.sendMessage(ChatColor.RED + "'" + args[1] + "' is not a valid number!");
										return true;
									}
									// The admin limit is 30, so "/mop ar 30" passes and sweeps a
									// 60-block-wide cube, while "/mop ar 31" is refused.
									if(radius >= 0 && radius <= 30)
									{
										for(Entity entity : player.getNearbyEntities(radius, radius, radius))
										{
											// This uses the same three entity types as the untyped
											// r sweep; only the allowed radius differs.
											if(entity instanceof Item || entity instanceof Arrow || entity instanceof ExperienceOrb)
											{
												itemCount++;
												entity.remove();
											}
										}				
										if(itemCount == 0){
											player.sendMessage(ChatColor.RED + "There isn't any items to mop up!");
											return false;
										}else{
											player.sendMessage(ChatColor.GREEN + "Mopped up " + itemCount + " items. It's now sparkley clean!");
											itemCount = 0;
											return true;
										}
									}
									else{
										player.sendMessage(ChatColor.RED + "You are not allowed to mop up an area that big!");
									}									
								}
								else{
									player.sendMessage(ChatColor.RED + "You must be carrying a mop to do this!");
								}
							}else{
								player.sendMessage(ChatColor.RED + "You do not have permission for this.");
							}
						}
					}
					else if(args.length == 3)
					{
						// Three arguments mean "/mop r|ar <radius> <type>". Each type keyword also
						// has a singular form, such as "arrow" for "arrows", and the match ignores
						// case.
						if(args[0].equalsIgnoreCase("r")){
						if(player.hasPermission("mop.range.user") || player.hasPermission("mop.range.admin") || player.isOp()){
								if(player.getInventory().getItemInHand().getType() == Material.FISHING_ROD)
								{
									// The type is checked before the radius is parsed. An unknown
									// type reports the list of valid types, even if the radius is
									// also bad.
									if(args[2].equalsIgnoreCase("arrows") || args[2].equalsIgnoreCase("arrow"))
									{
										final Integer radius;
										try {
											radius = new Integer(args[1]);
										} catch (final NumberFormatException e) {
											player.sendMessage(ChatColor.RED + "'" + args[1] + "' is not a valid number!");
											return true;
										}
										if(radius >= 0 && radius <= 10)
										{
											for(Entity entity : player.getNearbyEntities(radius, radius, radius))
											{
												// Only arrows are counted and removed, and other
												// entities in the box stay.
												if(entity instanceof Arrow)
												{
													itemCount++;
													entity.remove();
												}
											}				
											if(itemCount == 0){
												player.sendMessage(ChatColor.RED + "There isn't any items to mop up!");
												return false;
											}else{
												player.sendMessage(ChatColor.GREEN + "Mopped up " + itemCount + " items. It's now sparkley clean!");
												itemCount = 0;
												return true;
											}
										}
										else{
											player.sendMessage(ChatColor.RED + "You are not allowed to mop up an area that big!");
										}									
									}
									else if(args[2].equalsIgnoreCase("items") || args[2].equalsIgnoreCase("item"))
									{
										final Integer radius;
										try {
											radius = new Integer(args[1]);
										} catch (final NumberFormatException e) {
											player.sendMessage(ChatColor.RED + "'" + args[1] + "' is not a valid number!");
											return true;
										}
										if(radius >= 0 && radius <= 10)
										{
											for(Entity entity : player.getNearbyEntities(radius, radius, radius))
											{
												// Only dropped item entities match here. Experience
												// orbs and arrows in the same box are kept.
												if(entity instanceof Item)
												{
													itemCount++;
													entity.remove();
												}
											}				
											if(itemCount == 0){
												player.sendMessage(ChatColor.RED + "There isn't any items to mop up!");
												return false;
											}else{
												player.sendMessage(ChatColor.GREEN + "Mopped up " + itemCount + " items. It's now sparkley clean!");
												itemCount = 0;
												return true;
											}
										}
										else{
											player.sendMessage(ChatColor.RED + "You are not allowed to mop up an area that big!");
										}									
									}
									else if(args[2].equalsIgnoreCase("paintings") || args[2].equalsIgnoreCase("painting"))
									{
										final Integer radius;
										try {
											radius = new Integer(args[1]);
										} catch (final NumberFormatException e) {
											player.sendMessage(ChatColor.RED + "'" + args[1] + "' is not a valid number!");
											return true;
										}
										if(radius >= 0 && radius <= 10)
										{
											for(Entity entity : player.getNearbyEntities(radius, radius, radius))
											{
												// Paintings are included only in typed sweeps and
												// never by the untyped forms, because they hang on
												// blocks and are not dropped.
												if(entity instanceof Painting)
												{
													itemCount++;
													entity.remove();
												}
											}				
											if(itemCount == 0){
												player.sendMessage(ChatColor.RED + "There isn't any items to mop up!");
												return false;
											}else{
												player.sendMessage(ChatColor.GREEN + "Mopped up " + itemCount + " items. It's now sparkley clean!");
												itemCount = 0;
												return true;
											}
										}
										else{
											player.sendMessage(ChatColor.RED + "You are not allowed to mop up an area that big!");
										}								
									}
									else if(args[2].equalsIgnoreCase("boats") || args[2].equalsIgnoreCase("boat"))
									{
										final Integer radius;
										try {
											radius = new Integer(args[1]);
										} catch (final NumberFormatException e) {
											player.sendMessage(ChatColor.RED + "'" + args[1] + "' is not a valid number!");
											return true;
										}
										if(radius >= 0 && radius <= 10)
										{
											for(Entity entity : player.getNearbyEntities(radius, radius, radius))
											{
												// Boats are removed whether or not someone is riding
												// them; the filter looks only at the entity type.
												if(entity instanceof Boat)
												{
													itemCount++;
													entity.remove();
												}
											}				
											if(itemCount == 0){
												player.sendMessage(ChatColor.RED + "There isn't any items to mop up!");
												return false;
											}else{
												player.sendMessage(ChatColor.GREEN + "Mopped up " + itemCount + " items. It's now sparkley clean!");
												itemCount = 0;
												return true;
											}
										}
										else{
											player.sendMessage(ChatColor.RED + "You are not allowed to mop up an area that big!");
										}								
									}
									else if(args[2].equalsIgnoreCase("minecarts") || args[2].equalsIgnoreCase("minecart"))
									{
										final Integer radius;
										try {
											radius = new Integer(args[1]);
										} catch (final NumberFormatException e) {
											player.sendMessage(ChatColor.RED + "'" + args[1] + "' is not a valid number!");
											return true;
										}
										if(radius >= 0 && radius <= 10)
										{
											for(Entity entity : player.getNearbyEntities(radius, radius, radius))
											{
												// Minecarts of every kind match, because the test is
												// on the Minecart type.
												if(entity instanceof Minecart)
												{
													itemCount++;
													entity.remove();
												}
											}				
											if(itemCount == 0){
												player.sendMessage(ChatColor.RED + "There isn't any items to mop up!");
												return false;
											}else{
												player.sendMessage(ChatColor.GREEN + "Mopped up " + itemCount + " items. It's now sparkley clean!");
												itemCount = 0;
												return true;
											}
										}
										else{
											player.sendMessage(ChatColor.RED + "You are not allowed to mop up an area that big!");
										}								
									}
									else if(args[2].equalsIgnoreCase("exp") || args[2].equalsIgnoreCase("xp"))
									{
										final Integer radius;
										try {
											radius = new Integer(args[1]);
										} catch (final NumberFormatException e) {
											player.sendMessage(ChatColor.RED + "'" + args[1] + "' is not a valid number!");
											return true;
										}
										if(radius >= 0 && radius <= 10)
										{
											for(Entity entity : player.getNearbyEntities(radius, radius, radius))
											{
												// Both "exp" and "xp" pick experience orbs.
												if(entity instanceof ExperienceOrb)
												{
													itemCount++;
													entity.remove();
												}
											}				
											if(itemCount == 0){
												player.sendMessage(ChatColor.RED + "There isn't any items to mop up!");
												return false;
											}else{
												player.sendMessage(ChatColor.GREEN + "Mopped up " + itemCount + " items. It's now sparkley clean!");
												itemCount = 0;
												return true;
											}
										}
										else{
											player.sendMessage(ChatColor.RED + "You are not allowed to mop up an area that big!");
										}								
									}
									else
									{
										// This is reached only for a type word that matches none
										// of the keyword pairs above.
										player.sendMessage(ChatColor.RED + "You can only mop up arrows, boats, items, minecarts, paintings and exp.");
									}									
								}
								else{
									player.sendMessage(ChatColor.RED + "You must be carrying a mop to do this!");
								}
							}else{
								player.sendMessage(ChatColor.RED + "You do not have permission for this.");
							}
						}
						else if(args[0].equalsIgnoreCase("ar"))
						{
							// This block mirrors the typed r sweeps above, but uses the admin
							// permission and the limit of 30.
							if(player.hasPermission("mop.range.admin") || player.isOp()){
								if(player.getInventory().getItemInHand().getType() == Material.FISHING_ROD)
								{
									if(args[2].equalsIgnoreCase("arrows") || args[2].equalsIgnoreCase("arrow"))
									{
										final Integer radius;
										try {
											radius = new Integer(args[1]);
										} catch (final NumberFormatException e) {
											player.sendMessage(ChatColor.RED + "'" + args[1] + "' is not a valid number!");
											return true;
										}
										// The typed admin sweeps use the same 0 to 30 range as the
										// untyped ar form.
										if(radius >= 0 && radius <= 30)
										{
											for(Entity entity : player.getNearbyEntities(radius, radius, radius))
											{
												if(entity instanceof Arrow)
												{
													itemCount++;
													entity.remove();
												}
											}				
											if(itemCount == 0){
												player.sendMessage(ChatColor.RED + "There isn't any items to mop up!");
												return false;
											}else{
												player.sendMessage(ChatColor.GREEN + "Mopped up " + itemCount + " items. It's now sparkley clean!");
												itemCount = 0;
												return true;
											}
										}
										else{
											player.sendMessage(ChatColor.RED + "You are not allowed to mop up an area that big!");
										}									
									}
									else if(args[2].equalsIgnoreCase("items") || args[2].equalsIgnoreCase("item"))
									{
										final Integer radius;
										try {
											radius = new Integer(args[1]);
										} catch (final NumberFormatException e) {
											player.sendMessage(ChatColor.RED + "'" + args[1] + "' is not a valid number!");
											return true;
										}
										if(radius >= 0 && radius <= 30)
										{
											for(Entity entity : player.getNearbyEntities(radius, radius, radius))
											{
												// Dropped item entities only; the admin radius can
												// reach items up to 30 blocks away on each axis.
												if(entity instanceof Item)
												{
													itemCount++;
													entity.remove();
												}
											}				
											if(itemCount == 0){
												player.sendMessage(ChatColor.RED + "There isn't any items to mop up!");
												return false;
											}else{
												player.sendMessage(ChatColor.GREEN + "Mopped up " + itemCount + " items. It's now sparkley clean!");
												itemCount = 0;
												return true;
											}
										}
										else{
											player.sendMessage(ChatColor.RED + "You are not allowed to mop up an area that big!");
										}									
									}
									else if(args[2].equalsIgnoreCase("paintings") || args[2].equalsIgnoreCase("painting"))
									{
										final Integer radius;
										try {
											radius = new Integer(args[1]);
										} catch (final NumberFormatException e) {
											player.sendMessage(ChatColor.RED + "'" + args[1] + "' is not a valid number!");
											return true;
										}
										if(radius >= 0 && radius <= 30)
										{
											for(Entity entity : player.getNearbyEntities(radius, radius, radius))
											{
												if(entity instanceof Painting)
												{
													itemCount++;
													entity.remove();
												}
											}				
											if(itemCount == 0){
												player.sendMessage(ChatColor.RED + "There isn't any items to mop up!");
												return false;
											}else{
												player.sendMessage(ChatColor.GREEN + "Mopped up " + itemCount + " items. It's now sparkley clean!");
												itemCount = 0;
												return true;
											}
										}
										else{
											player.sendMessage(ChatColor.RED + "You are not allowed to mop up an area that big!");
										}								
									}
									else if(args[2].equalsIgnoreCase("boats") || args[2].equalsIgnoreCase("boat"))
									{
										final Integer radius;
										try {
											radius = new Integer(args[1]);
										} catch (final NumberFormatException e) {
											player.sendMessage(ChatColor.RED + "'" + args[1] + "' is not a valid number!");
											return true;
										}
										if(radius >= 0 && radius <= 30)
										{
											for(Entity entity : player.getNearbyEntities(radius, radius, radius))
											{
												if(entity instanceof Boat)
												{
													itemCount++;
													entity.remove();
												}
											}				
											if(itemCount == 0){
												player.sendMessage(ChatColor.RED + "There isn't any items to mop up!");
												return false;
											}else{
												player.sendMessage(ChatColor.GREEN + "Mopped up " + itemCount + " items. It's now sparkley clean!");
												itemCount = 0;
												return true;
											}
										}
										else{
											player.sendMessage(ChatColor.RED + "You are not allowed to mop up an area that big!");
										}								
									}
									else if(args[2].equalsIgnoreCase("minecarts") || args[2].equalsIgnoreCase("minecart"))
									{
										final Integer radius;
										try {
											radius = new Integer(args[1]);
										} catch (final NumberFormatException e) {
											player.sendMessage(ChatColor.RED + "'" + args[1] + "' is not a valid number!");
											return true;
										}
										if(radius >= 0 && radius <= 30)
										{
											for(Entity entity : player.getNearbyEntities(radius, radius, radius))
											{
												if(entity instanceof Minecart)
												{
													itemCount++;
													entity.remove();
												}
											}				
											if(itemCount == 0){
												player.sendMessage(ChatColor.RED + "There isn't any items to mop up!");
												return false;
											}else{
												player.sendMessage(ChatColor.GREEN + "Mopped up " + itemCount + " items. It's now sparkley clean!");
												itemCount = 0;
												return true;
											}
										}
										else{
											player.sendMessage(ChatColor.RED + "You are not allowed to mop up an area that big!");
										}								
									}
									else if(args[2].equalsIgnoreCase("exp") || args[2].equalsIgnoreCase("xp"))
									{
										final Integer radius;
										try {
											radius = new Integer(args[1]);
										} catch (final NumberFormatException e) {
											player.sendMessage(ChatColor.RED + "'" + args[1] + "' is not a valid number!");
											return true;
										}
										if(radius >= 0 && radius <= 30)
										{
											for(Entity entity : player.getNearbyEntities(radius, radius, radius))
											{
												if(entity instanceof ExperienceOrb)
												{
													itemCount++;
													entity.remove();
												}
											}				
											if(itemCount == 0){
												player.sendMessage(ChatColor.RED + "There isn't any items to mop up!");
												return false;
											}else{
												player.sendMessage(ChatColor.GREEN + "Mopped up " + itemCount + " items. It's now sparkley clean!");
												itemCount = 0;
												return true;
											}
										}
										else{
											player.sendMessage(ChatColor.RED + "You are not allowed to mop up an area that big!");
										}								
									}
									else
									{
										// This is the same fallback as the r form, listing the six
										// accepted types.
										player.sendMessage(ChatColor.RED + "You can only mop up arrows, boats, items, minecarts, paintings and exp.");
									}									
								}
								else{
									player.sendMessage(ChatColor.RED + "You must be carrying a mop to do this!");
								}
							}else{
								player.sendMessage(ChatColor.RED + "You do not have permission for this.");
							}
						}
						else
						{
							// With three arguments, any first word other than r or ar ends here. A
							// two-argument call with an unknown first word sends no message and
							// returns false.
							player.sendMessage(ChatColor.RED + "'" + args[0] + "' is not a valid sub-command!");
						}
					}else{
						// Four or more arguments are rejected before any permission or held-item
						// check.
						player.sendMessage(ChatColor.RED + "Too many arguments!");
					}
				}else{
					// This is sent only when a /mop command comes from a player without mop.use.
					player.sendMessage(ChatColor.RED + "You do not have permission to do this.");
				}
			}
		}else{
			// This goes to the non-player sender directly, because the player variable is never
			// set on this path.
			sender.sendMessage("This is only avalible in-game.");
		}
		// This covers every branch that sent an error or matched nothing without returning
		// earlier.
		return false;
	}
}
