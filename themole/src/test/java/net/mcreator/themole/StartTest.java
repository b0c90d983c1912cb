/*
 * Starts the dedicated server through its main entry point with the game directory set to target,
 * feeding three console commands through a replaced System.in and capturing System.out. It then
 * checks the printed log for the mod's registration counts, the two registered commands, the
 * player joining and the output of both commands.
 */
package net.mcreator.themole;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import net.minecraft.server.Main;
import net.minecraftforge.fml.loading.FMLPaths;

import org.junit.jupiter.api.Test;

class StartTest {
	@Test
	void theServerStartsWithTheModAndRunsConsoleCommands() throws Exception {
		FMLPaths.setGameDir(Path.of("target"));
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// "stop" comes last so that the server shuts down after the two mod commands and Main.main
		// can return.
		System.setIn(new ByteArrayInputStream("mole_collapse\nmole_jumpscare Player\nstop\n".getBytes()));
		System.setOut(new PrintStream(printed, true));
		try {
			Main.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		String console = printed.toString();
		assertTrue(console.contains("Loaded the_mole: 10 entity types, 24 sounds, 4 items, 1 effects"), console);
		assertTrue(console.contains("2 commands; Player joined"), console);
		assertTrue(console.contains("A player is required"), console);
		assertTrue(console.contains("Скример заспавнен для §ePlayer\n-> 1"), console);
	}
}
