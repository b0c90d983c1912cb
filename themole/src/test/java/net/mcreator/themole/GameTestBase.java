package net.mcreator.themole;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.mcreator.themole.network.TheMoleModVariables;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Boots the stand-in host with the mod once per JVM (as a client, so renderers register too), then gives each test
 * a fresh flat world with one player. Random events are switched off in the config file unless a test turns one on.
 */
abstract class GameTestBase {
	static final Path CONFIG = Path.of("target", "config", "the_mole-common.toml");
	static final AABB EVERYWHERE = new AABB(-3E7, -2048, -3E7, 3E7, 2048, 3E7);
	MinecraftServer server;
	ServerLevel level;
	ServerPlayer player;

	@BeforeEach
	void bootWorld() throws Exception {
		FMLPaths.setGameDir(Path.of("target"));
		Files.deleteIfExists(CONFIG);
		ModLoader.loadMods(Dist.CLIENT);
		config("caveCollapse.enabled", false, "screamer.cave.enabled", false, "surfaceMole.enabled", false, "ambience.enabled", false);
		server = new MinecraftServer();
		server.start();
		level = server.m_129783_();
		level.f_46441_.m_188584_(42);
		level.m_8615_(1000);
		player = server.addPlayer("Player");
	}

	@AfterEach
	void stopWorld() {
		server.stop();
	}

	// Edits the config file as a person would (path, value, path, value...) and has the host read it again.
	static void config(Object... pathsAndValues) {
		try (CommentedFileConfig file = CommentedFileConfig.of(CONFIG, TomlFormat.instance())) {
			file.load();
			for (int i = 0; i < pathsAndValues.length; i += 2)
				file.set((String) pathsAndValues[i], pathsAndValues[i + 1]);
			file.save();
		}
		ModLoader.reloadConfigs();
	}

	void tick(int ticks) {
		for (int i = 0; i < ticks; i++)
			server.tickServer();
	}

	// Whether the type's spawn rule lets the game's natural spawner put one at the position.
	boolean spawns(EntityType<?> type, BlockPos pos) {
		return SpawnPlacements.m_217074_(type, level, MobSpawnType.NATURAL, pos, level.f_46441_);
	}

	<T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
		T entity = type.m_20615_(level);
		entity.m_7678_(x, y, z, 0, 0);
		level.m_7967_(entity);
		return entity;
	}

	void fill(int x1, int y1, int z1, int x2, int y2, int z2, BlockState state) {
		for (int x = x1; x <= x2; x++)
			for (int y = y1; y <= y2; y++)
				for (int z = z1; z <= z2; z++)
					level.m_7731_(new BlockPos(x, y, z), state, 3);
	}

	<T extends Entity> List<T> all(Class<T> type) {
		return level.m_45976_(type, EVERYWHERE);
	}

	TheMoleModVariables.PlayerVariables vars() {
		return player.getCapability(TheMoleModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	TheMoleModVariables.MapVariables map() {
		return TheMoleModVariables.MapVariables.get(level);
	}

	boolean played(SoundEvent sound) {
		return level.soundLog.stream().anyMatch(s -> s.sound() == sound);
	}

	// Runs a command as the console would; the answers stay on the returned source.
	CommandSourceStack command(String line, int[] result) throws Exception {
		CommandSourceStack source = server.m_129893_();
		result[0] = server.m_129892_().m_82094_().execute(line, source);
		return source;
	}
}
