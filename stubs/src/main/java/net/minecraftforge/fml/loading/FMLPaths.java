// Stand-in for Forge 47's FMLPaths: the game folder (the working folder unless set) and its config folder.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;
import java.nio.file.Paths;

public enum FMLPaths {
	GAMEDIR, CONFIGDIR;

	private static Path gameDir = Paths.get("");

	public static void setGameDir(Path dir) {
		gameDir = dir;
	}

	public Path get() {
		return this == GAMEDIR ? gameDir : gameDir.resolve("config");
	}
}
