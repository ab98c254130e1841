/*
 * Drives the whole plugin through one shared server and its single flat world. Each test joins
 * players with chosen permissions, feeds them console lines through act, and then checks their
 * messages, inventory slots and locations, plus the lists that World and Player record. The server
 * and world outlive every test. Each test therefore uses player names no other test uses, because
 * join replaces a player of the same name. Each recording list on the main world is also filled by
 * one test only, so the exact-list assertions hold in any test order.
 */
package abilities;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.bukkit.Bukkit;
import org.bukkit.Console;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Egg;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** One server for all tests, with thor.cooldown 1 and hulk.cooldown 2 in the data folder; players act as on the console. */
class AbilitiesTest {
	static Server server;
	static World world;

	@BeforeAll
	static void start() throws Exception {
		// Written before the server starts, so the plugin finds it when enabled; the folder must
		// be named as plugin.yml names the plugin, since Server.start puts the data folder at
		// pluginsFolder/name.
		File config = new File("target/test-plugins/Abilities/config.yml");
		config.getParentFile().mkdirs();
		Files.write(config.toPath(), Collections.singletonList("thor:\n  cooldown: 1\nhulk:\n  cooldown: 2"));
		server = Server.start(new File("target/test-plugins"));
		world = server.getWorlds().get(0);
	}

	/**
	 * Splits on single spaces and fails the test, naming the line, when Console.act does not
	 * recognise it; an exception thrown by the action goes straight up.
	 */
	static void act(String... lines) throws InterruptedException {
		for (String line : lines)
			assertTrue(Console.act(server, line.split(" ")), line);
	}

	/**
	 * Fails with an index error if the player has had no message yet.
	 */
	static String lastMessage(Player p) {
		return p.messages.get(p.messages.size() - 1);
	}

	@Test
	void configInTheDataFolderOverridesTheBundledOne() {
		Plugin plugin = Bukkit.getPluginManager().getPlugin("Abilities");
		assertEquals(1, plugin.getConfig().getInt("thor.cooldown"));
		// burner is not in the written file, so its 10 comes from the defaults that
		// FileConfiguration.get falls back to when a value is missing.
		assertEquals(10, plugin.getConfig().getInt("burner.cooldown"));
	}

	@Test
	void abilitiesListsForAdminsOnly() throws Exception {
		Player admin = server.join("admin", "server.admin"), other = server.join("other");
		act("admin /abilities", "other /abilities");
		// Only admin, holding server.admin, gets the list; its first message must carry the header
		// and the Thor entry.
		assertTrue(admin.messages.get(0).startsWith("§aAbilities:") && admin.messages.get(0).contains("§aThor §7(\"/thor\")"));
		// other lacks the permission and is expected to get no reply at all.
		assertEquals(0, other.messages.size());
	}

	@Test
	void commandsToggleTheirItem() throws Exception {
		// Each row pairs an ability with the toString of the item it gives, amount first, then
		// material.
		String[][] abilities = { { "Burner", "1 BLAZE_ROD" }, { "Fisherman", "1 FISHING_ROD" }, { "Gunner", "20 EGG" },
				{ "Hulk", "1 SLIME_BALL" }, { "Switcher", "20 SNOW_BALL" }, { "Thor", "1 GOLD_AXE" } };
		Player all = server.join("all", "abilities.*"), none = server.join("none");
		for (int i = 0; i < abilities.length; i++) {
			String name = abilities[i][0], command = " /" + name.toLowerCase();
			// Named with a capital, so it does not replace the lowercase players that the
			// single-ability tests join.
			Player p = server.join(name, "abilities." + name.toLowerCase());
			// The first use puts the item in the empty slot 0, and the second takes it back.
			act(name + command);
			assertEquals(abilities[i][1], p.getInventory().getItem(0).toString());
			assertEquals("§aYou have now " + name + " abilitie.", lastMessage(p));
			act(name + command);
			assertNull(p.getInventory().getItem(0));
			assertEquals("§cYou no longer have " + name + " abilitie.", lastMessage(p));
			// all never toggles off, so with addItem filling the first empty slot, the i-th
			// ability's item lands in slot i (Thor's GOLD_AXE in slot 5); none, lacking
			// permission, is answered with the unknown-command text.
			act("all" + command, "none" + command);
			assertEquals(abilities[i][1], all.getInventory().getItem(i).toString());
			assertEquals("Unknown command. Type \"/help\" for help.", lastMessage(none));
		}
		// none never received an item, so its inventory prints as an empty list.
		assertEquals("[]", none.getInventory().toString());
	}

	@Test
	void burnerTrailsFireAboveY63() throws Exception {
		Player p = server.join("burner", "abilities.burner");
		// right with no coordinates is a click in the air.
		act("burner /burner", "burner right");
		assertEquals("[SPEED 1 for 200 ticks, FIRE_RESISTANCE 1 for 400 ticks]", p.effects.toString());
		assertEquals("[NOTE_PLING]", p.sounds.toString());
		// 30.2 floors to block 30 and y 64 is above 63, so fire is expected at 30 64 30.
		act("burner move 30.2 64 30.2");
		assertEquals(Material.FIRE, world.getBlockAt(30, 64, 30).getType());
		// Clears that fire, then makes 40 63 40 air standing on grass at y 62: a spot on the
		// ground that is not above y 63.
		world.getBlockAt(30, 64, 30).setType(Material.AIR);
		world.getBlockAt(40, 63, 40).setType(Material.AIR);
		world.getBlockAt(40, 62, 40).setType(Material.GRASS);
		// The first move stays inside block 30 30, the second goes to y 63, and the click comes
		// inside the cooldown; no fire is expected at either spot, and the click is refused.
		act("burner move 30.8 64 30.8", "burner move 40 63 40", "burner right");
		assertEquals(Material.AIR, world.getBlockAt(30, 64, 30).getType());
		assertEquals(Material.AIR, world.getBlockAt(40, 63, 40).getType());
		assertEquals("§cThis kit is only usable every 30 seconds.", lastMessage(p));
	}

	@Test
	void fishermanReelsAHookedPlayerIn() throws Exception {
		server.join("angler", "abilities.fisherman");
		Player fish = server.join("fish"), plain = server.join("plainAngler");
		act("angler /fisherman", "angler move 5 64 7", "angler fish fish");
		// The hooked player is pulled to the angler at 5 64 7.
		assertEquals("5.00 64.00 7.00", fish.getLocation().toString());
		plain.getInventory().addItem(new ItemStack(Material.FISHING_ROD, 1));
		// plainAngler has a rod but no permission and stands at spawn 0 64 0; a pull would move
		// fish there, so fish is expected to stay at 5 64 7.
		act("plainAngler fish fish");
		assertEquals("5.00 64.00 7.00", fish.getLocation().toString());
	}

	@Test
	void gunnerEggsExplodeUnderALightningEffect() throws Exception {
		Player gunner = server.join("gunner", "abilities.gunner");
		server.join("plainGunner");
		act("gunner /gunner");
		// The egg is built here and the event fired directly rather than through act, so the test
		// keeps the egg to check that it was removed.
		Egg egg = new Egg(gunner, new Location(world, 10, 64, 10));
		server.getPluginManager().callEvent(new ProjectileHitEvent(egg));
		// plainGunner has no permission, so its egg at 20 64 20 adds no explosion.
		act("plainGunner egg 20 64 20");
		assertEquals("[10.00 64.00 10.00]", world.explosions.toString());
		// The lightning effect is expected two blocks above the hit.
		assertEquals("[10.00 66.00 10.00]", world.lightningEffects.toString());
		assertTrue(egg.isDead());
		// A second world checks that the effects land in the egg's own world: a hit at y 40 gives
		// an effect at y 42.
		World nether = new World();
		server.getPluginManager().callEvent(new ProjectileHitEvent(new Egg(gunner, new Location(nether, 3, 40, 3))));
		assertEquals("[3.00 40.00 3.00]", nether.explosions.toString());
		assertEquals("[3.00 42.00 3.00]", nether.lightningEffects.toString());
	}

	@Test
	void hulkCarriesAndThrowsAPlayer() throws Exception {
		Player hulk = server.join("hulk", "abilities.hulk"), rider = server.join("rider");
		// click on another player is the right-click on an entity that lifts it.
		act("hulk /hulk", "hulk click rider");
		assertSame(rider, hulk.getPassenger());
		// Yaw 90 and pitch -30 look along (-0.87, 0.50, 0.00); the expected velocity is 0.9 times
		// that, and the rider is let go two blocks above the hulk, at y 66.
		act("hulk move 0 64 0 90 -30", "hulk left");
		assertFalse(rider.isInsideVehicle());
		assertEquals("0.00 66.00 0.00", rider.getLocation().toString());
		assertEquals("(-0.78, 0.45, 0.00)", rider.getVelocity().toString());
		// This comes within the 2-second hulk cooldown from the test config, so the pick-up is
		// refused.
		act("hulk click rider");
		assertEquals("§cThis kit is only usable every 2 seconds.", lastMessage(hulk));
		assertNull(hulk.getPassenger());

		// New hulks carry no cooldown from the first one.
		Player carrier = server.join("carrier", "abilities.hulk"), third = server.join("third", "abilities.hulk");
		act("carrier /hulk", "carrier click rider", "carrier move 4 64 4", "carrier die");
		assertFalse(rider.isInsideVehicle());
		// Entity never moves a rider along with its vehicle, so the rider stayed at 0 66 0 while
		// carried; 4 65 4, one block above the dead carrier, is set on the death.
		assertEquals("4.00 65.00 4.00", rider.getLocation().toString());
		// When the rider itself dies, the carrier is expected to lose it as passenger.
		act("third /hulk", "third click rider", "rider die");
		assertNull(third.getPassenger());
	}

	@Test
	void switcherSnowballsSwapPlaces() throws Exception {
		Player switcher = server.join("switcher", "abilities.switcher"), hit = server.join("hit");
		server.join("plainSwitcher");
		// The snowball hit carries switcher as its shooter, and the two positions are expected to
		// swap.
		act("switcher /switcher", "switcher move 1 64 1", "hit move 2 64 2", "switcher snowball hit");
		assertEquals("2.00 64.00 2.00", switcher.getLocation().toString());
		assertEquals("1.00 64.00 1.00", hit.getLocation().toString());
		// plainSwitcher lacks the ability; a swap would send hit to spawn 0 64 0, so hit is
		// expected to stay at 1 64 1.
		act("plainSwitcher snowball hit");
		assertEquals("1.00 64.00 1.00", hit.getLocation().toString());
	}

	@Test
	void thorStrikesAgainOnlyAfterItsCooldown() throws Exception {
		Player thor = server.join("thor", "abilities.thor");
		// right with coordinates clicks the block there; the second click falls inside the
		// 1-second cooldown and is refused.
		act("thor /thor", "thor right 5 63 5", "thor right 6 63 6");
		assertEquals("§cThis kit is only usable every 1 seconds.", lastMessage(thor));
		// Only the first strike is recorded, at the clicked block's corner.
		assertEquals("[5.00 63.00 5.00]", world.lightning.toString());
		// 1.2 seconds clears the 1-second cooldown with some slack for timing.
		Thread.sleep(1200);
		act("thor right 6 63 6");
		assertEquals("[5.00 63.00 5.00, 6.00 63.00 6.00]", world.lightning.toString());
		World nether = new World();
		// Console takes the clicked block's world from the player's location, so the strike is
		// expected in the nether list.
		server.join("netherThor", "abilities.thor").teleport(new Location(nether, 0, 40, 0));
		act("netherThor /thor", "netherThor right 7 39 7");
		assertEquals("[7.00 39.00 7.00]", nether.lightning.toString());
	}
}
