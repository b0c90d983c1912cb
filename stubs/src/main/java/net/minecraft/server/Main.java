// Stand-in for the host's start: loads every mod on the classpath, creates the flat world, lets one player join,
// ticks at 20 ticks a second and runs each console line as a command (type `stop` to end).
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public class Main {
	public static void main(String[] args) throws InterruptedException {
		// Everything runs on this one thread, whereas Minecraft starts the server on its own
		// thread and reads its properties and EULA file from disk.
		ModLoader.loadMods(Dist.DEDICATED_SERVER);
		MinecraftServer server = new MinecraftServer();
		server.start();
		for (String mod : ModLoader.loadedMods())
			System.out.println("Loaded " + mod + ": " + count(ForgeRegistries.ENTITY_TYPES, mod) + " entity types, " + count(ForgeRegistries.SOUND_EVENTS, mod) + " sounds, "
					+ count(ForgeRegistries.ITEMS, mod) + " items, " + count(ForgeRegistries.MOB_EFFECTS, mod) + " effects");
		System.out.println(server.m_129892_().m_82094_().getRoot().getArguments().size() + " commands; " + server.addPlayer("Player").m_7755_().getString() + " joined. Type commands, or stop.");
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread console = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line; (line = in.readLine()) != null;)
					lines.add(line);
			} catch (Exception e) {
				// console closed
			}
			lines.add("stop");
		});
		console.setDaemon(true);
		console.start();
		while (true) {
			long next = System.currentTimeMillis() + 50;
			for (String line; (line = lines.poll()) != null;) {
				if (line.isBlank())
					continue;
				if (line.trim().equals("stop")) {
					server.stop();
					return;
				}
				try {
					System.out.println("-> " + server.m_129892_().m_82094_().execute(line, server.m_129893_()));
				} catch (CommandSyntaxException e) {
					System.out.println(e.getMessage());
				}
			}
			server.tickServer();
			Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
		}
	}

	private static long count(IForgeRegistry<?> registry, String mod) {
		return registry.getValues().stream().filter(v -> mod.equals(((IForgeRegistry) registry).getKey(v).m_135827_())).count();
	}
}
