// Stand-in for Minecraft 1.20.1's ServerLevel: the server's level; ticks time, players, then the other entities.
package net.minecraft.server.level;

import java.util.ArrayList;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level implements ServerLevelAccessor {
	private final MinecraftServer server;
	private final DimensionDataStorage dataStorage = new DimensionDataStorage();

	public ServerLevel(MinecraftServer server) {
		super(false);
		this.server = server;
	}

	@Override
	public MinecraftServer m_7654_() {
		return server;
	}

	@Override
	public ServerLevel m_6018_() {
		return this;
	}

	public DimensionDataStorage m_8895_() {
		return dataStorage;
	}

	public void m_8615_(long dayTime) {
		this.dayTime = dayTime;
	}

	// Test-facing: sets the game time (the day time is set with m_8615_).
	public void setGameTime(long gameTime) {
		this.gameTime = gameTime;
	}

	public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		return m_6907_().size();
	}

	// One level tick: time advances, players tick, then the other entities; removed ones are dropped.
	public void tick() {
		gameTime++;
		dayTime++;
		for (int pass = 0; pass < 2; pass++)
			for (Entity e : new ArrayList<>(entities))
				if (!e.m_213877_() && e instanceof Player == (pass == 0)) {
					e.f_19854_ = e.m_20185_();
					e.f_19855_ = e.m_20186_();
					e.f_19856_ = e.m_20189_();
					e.f_19859_ = e.m_146908_();
					e.f_19860_ = e.m_146909_();
					e.f_19797_++;
					e.m_8119_();
				}
		purgeRemoved();
	}
}
