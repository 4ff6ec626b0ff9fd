/*
 * Tests the Mop plug-in through the stub server by sending chat lines and checking the replies and
 * the entities left in the world. Before each test, enable builds a fresh CraftServer, which loads
 * and enables the plug-in. join then adds players, run dispatches one line, and left lists what
 * remains in the world. Every player from join, and the console in run, writes into the one shared
 * messages list. run clears that list before each dispatch, so every assertion sees only the
 * replies to its own line.
 */
package me.solrofen.Mop;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Boat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Item;
import org.bukkit.entity.Minecart;
import org.bukkit.entity.Painting;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MopTest {
	static final String USAGE = "/mop [help | r <radius> [type] | ar <radius> [type]]";
	static final String NO_RANGE = "You do not have permission for this.";
	static final String TOO_BIG = "You are not allowed to mop up an area that big!";

	CraftServer server;
	final List<String> messages = new ArrayList<>();

	@BeforeEach
	void enable() throws ReflectiveOperationException {
		server = new CraftServer();
	}

	CraftPlayer join(boolean rod, String... permissions) {
		// Every player's chat goes into the shared messages list, so run can read it back.
		CraftPlayer player = new CraftPlayer(messages::add);
		// Standing at the origin puts the centre of each sweep's box at 0, 0, 0.
		player.spawn(server.world, 0, 0, 0);
		for (String permission : permissions) {
			player.addPermission(permission);
		}
		if (rod) {
			player.getInventory().setItemInHand(new ItemStack(Material.FISHING_ROD, 1));
		}
		return player;
	}

	/** The messages that the line brings, without colour codes. */
	List<String> run(CraftPlayer player, String line) {
		messages.clear();
		// A null player stands for the console: a bare CommandSender that is not a Player.
		server.dispatch(player == null ? messages::add : player, line);
		// Strips each section sign and the one character after it, as ChatColor prints them;
		// "§aMop away!" becomes "Mop away!".
		return messages.stream().map(message -> message.replaceAll("\u00A7.", "")).toList();
	}

	void spawnAll(double x) {
		// All six kinds lie at (x, 0, 0), so their distance from the player is exactly x along one
		// axis.
		for (Entity entity : List.of(new Item(), new Arrow(), new ExperienceOrb(), new Painting(), new Boat(), new Minecart())) {
			entity.spawn(server.world, x, 0, 0);
		}
	}

	List<String> left() {
		// Names come in spawn order, so the player, spawned by join, always comes first.
		return server.world.getEntities().stream().map(entity -> entity.getClass().getSimpleName()).toList();
	}

	static String mopped(int count) {
		return "Mopped up " + count + " items. It's now sparkley clean!";
	}

	@Test
	void enablingAndDisablingAreLogged() throws ReflectiveOperationException {
		List<String> logged = new ArrayList<>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				logged.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		};
		Logger.getLogger("Minecraft").addHandler(handler);
		// A second server is built after the handler is attached, because the one from enable
		// logged its enable message before the handler existed.
		new CraftServer().plugin.onDisable();
		Logger.getLogger("Minecraft").removeHandler(handler);
		assertEquals(List.of("Mop v1.0 has been enabled!", "Mop has been disabled!"), logged);
	}

	@Test
	void mopGivesARod() {
		CraftPlayer player = join(false, "mop.use");
		assertEquals(List.of("Mop away!", "[WARNING] You cannot undo items you have mopped up."), run(player, "mop"));
		assertEquals(Material.FISHING_ROD, player.getInventory().getItemInHand().getType());
		assertEquals(List.of("You do not have permission to do this.", USAGE), run(join(false), "mop"));
	}

	@Test
	void helpFollowsPermissions() {
		String header = "-----Mop Help-----";
		String mop = "/mop - Gives yourself a mop";
		assertEquals(List.of(header, USAGE), run(join(false, "mop.use"), "mop help"));
		assertEquals(List.of(header, mop, "/mop r <radius> [type] - Removes drops within the radius", USAGE),
				run(join(false, "mop.use", "mop.range.user"), "mop info"));
		assertEquals(List.of(header, mop, "/mop ar <radius> [type] - Removes drops within the radius", USAGE),
				run(join(false, "mop.use", "mop.range.admin"), "mop help"));
	}

	@Test
	void rangeSweepTakesDropsArrowsAndOrbsInTheBox() {
		CraftPlayer player = join(true, "mop.use", "mop.range.user");
		spawnAll(5);
		// At y = 6 this item lies outside a radius-5 box, so it must survive and stay last in the
		// list.
		new Item().spawn(server.world, 0, 6, 0);
		// At x = 5 the box edge still counts, so Item, Arrow and ExperienceOrb are taken: 3.
		// Painting, Boat and Minecart stay.
		assertEquals(List.of(mopped(3)), run(player, "mop r 5"));
		assertEquals(List.of("CraftPlayer", "Painting", "Boat", "Minecart", "Item"), left());
		// The usage line that follows shows the plug-in returned false for an empty sweep.
		assertEquals(List.of("There isn't any items to mop up!", USAGE), run(player, "mop r 5"));
	}

	@Test
	void adminSweepReachesThirty() {
		spawnAll(30);
		assertEquals(List.of(mopped(3)), run(join(true, "mop.use", "mop.range.admin"), "mop ar 30"));
		// mop.range.user alone does not allow ar.
		assertEquals(List.of(NO_RANGE, USAGE), run(join(true, "mop.use", "mop.range.user"), "mop ar 5"));
	}

	@Test
	void typedSweepTakesOnlyItsKind() {
		CraftPlayer player = join(true);
		// As an operator, this player passes every hasPermission check.
		player.setOp(true);
		Map<String, String> kinds = Map.of("arrow", "Arrow", "items", "Item", "painting", "Painting", "boats", "Boat",
				"minecart", "Minecart", "exp", "ExperienceOrb");
		for (String form : List.of("r 10", "ar 30")) {
			kinds.forEach((word, kind) -> {
				// Spawning at the largest allowed radius (10 for r, 30 for ar) also tests that the
				// edge is inclusive.
				spawnAll(form.equals("r 10") ? 10 : 30);
				List<String> rest = new ArrayList<>(List.of("CraftPlayer", "Item", "Arrow", "ExperienceOrb", "Painting", "Boat", "Minecart"));
				// With a String argument this is remove(Object), so it drops the name rather than
				// an index.
				rest.remove(kind);
				assertEquals(List.of(mopped(1)), run(player, "mop " + form + " " + word), word);
				assertEquals(rest, left(), word);
				// Clears everything but the player, so the next kind starts from an empty world.
				server.world.getEntities().removeIf(entity -> entity != player);
			});
		}
		assertEquals(List.of("You can only mop up arrows, boats, items, minecarts, paintings and exp.", USAGE),
				run(player, "mop r 5 cows"));
	}

	@Test
	void consoleIsTurnedAway() {
		assertEquals(List.of("This is only avalible in-game.", USAGE), run(null, "mop"));
	}

	@Test
	void radiusErrors() {
		CraftPlayer player = join(true, "mop.use", "mop.range.admin");
		// No usage follows, so a bad number makes the plug-in return true.
		assertEquals(List.of("'ten' is not a valid number!"), run(player, "mop r ten"));
		assertEquals(List.of("'ten' is not a valid number!"), run(player, "mop ar ten items"));
		// 11 is one past the limit for r, 31 one past the limit for ar, and -1 is refused the same
		// way.
		assertEquals(List.of(TOO_BIG, USAGE), run(player, "mop r 11"));
		assertEquals(List.of(TOO_BIG, USAGE), run(player, "mop ar 31 boats"));
		assertEquals(List.of(TOO_BIG, USAGE), run(player, "mop ar -1"));
	}

	@Test
	void refusals() {
		assertEquals(List.of("You must be carrying a mop to do this!", USAGE), run(join(false, "mop.use", "mop.range.user"), "mop r 5"));
		assertEquals(List.of(NO_RANGE, USAGE), run(join(true, "mop.use"), "mop r 5"));
		assertEquals(List.of(NO_RANGE, USAGE), run(join(true, "mop.use"), "mop r 5 items"));
	}
}
