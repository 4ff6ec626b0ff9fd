// Stand-in for the server: it loads the plug-in that the plugin.yml on the class path names and
// routes its commands to it; main takes lines from standard input for one player in one world.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

import org.bukkit.Material;
import org.bukkit.World;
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
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class CraftServer {
	private static final Map<String, Supplier<Entity>> KINDS = Map.of("item", Item::new, "arrow", Arrow::new,
			"orb", ExperienceOrb::new, "painting", Painting::new, "boat", Boat::new, "minecart", Minecart::new);

	public final World world = new World();
	public final JavaPlugin plugin;
	private final Map<String, Command> commands = new HashMap<>();

	/** Loads and enables the plug-in. */
	public CraftServer() throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		// A command with no usage key gets a null usage here, so a false return from the plug-in
		// throws in dispatch; Bukkit gives such a command a default usage.
		description.getCommands().forEach((name, command) -> commands.put(name, new Command((String) command.get("usage"))));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description);
		plugin.onEnable();
	}

	/** Runs a command line, without its slash; when the plug-in returns false, the usage follows. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		Command command = commands.get(words[0].toLowerCase(Locale.ROOT));
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else if (!plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(command.getUsage().replace("<command>", words[0]));
		}
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
		CraftServer server = new CraftServer();
		CraftPlayer player = new CraftPlayer(System.out::println);
		player.spawn(server.world, 0, 0, 0);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			String[] words = line.split(" ");
			try {
				switch (words[0]) {
				case "console" -> server.dispatch(System.out::println, line.substring(line.indexOf('/') + 1));
				case "spawn" -> KINDS.get(words[1]).get().spawn(server.world, Double.parseDouble(words[2]),
						Double.parseDouble(words[3]), Double.parseDouble(words[4]));
				case "hold" -> player.getInventory().setItemInHand(new ItemStack(Material.valueOf(words[1]), 1));
				case "perm" -> player.addPermission(words[1]);
				case "op" -> player.setOp(true);
				case "entities" -> server.world.getEntities().forEach(System.out::println);
				case "inventory" -> System.out.println(player.getInventory());
				default -> {
					if (line.startsWith("/")) {
						server.dispatch(player, line.substring(1));
					} else {
						System.out.println("Unknown command.");
					}
				}
				}
			} catch (RuntimeException e) {
				System.out.println(e);
			}
		}
		server.plugin.onDisable();
	}
}
