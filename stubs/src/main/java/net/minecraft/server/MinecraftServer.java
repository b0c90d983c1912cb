// Stand-in for Minecraft 1.20.1's MinecraftServer: one flat overworld, a player list, commands and the tick.
package net.minecraft.server;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;

public class MinecraftServer {
	private static MinecraftServer current;
	private final ServerLevel overworld = new ServerLevel(this);
	private final PlayerList playerList = new PlayerList();
	private final Commands commands = new Commands();
	private final Map<String, CompoundTag> savedPlayerData = new HashMap<>();

	public MinecraftServer() {
		current = this;
	}

	public static MinecraftServer current() {
		return current;
	}

	public void start() {
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.m_82094_()));
	}

	public void tickServer() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
		overworld.tick();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
	}

	public void stop() {
		// Only posts the unload event, whereas Minecraft also saves the levels and players when it
		// stops.
		MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(overworld));
	}

	public ServerLevel m_129783_() {
		return overworld;
	}

	public Iterable<ServerLevel> m_129785_() {
		return List.of(overworld);
	}

	public PlayerList m_6846_() {
		return playerList;
	}

	public Commands m_129892_() {
		return commands;
	}

	public CommandSourceStack m_129893_() {
		return new CommandSourceStack(this, overworld, null, 4);
	}

	// Joins a player at the world spawn (top of the column at 0, 0), with the persistent data saved when they left.
	public ServerPlayer addPlayer(String name) {
		ServerPlayer p = new ServerPlayer(this, overworld, name);
		if (savedPlayerData.containsKey(name))
			p.loadPersistentData(savedPlayerData.remove(name));
		// Spawns the player over column 0, 0, whereas Minecraft uses the level's spawn position.
		p.m_7678_(0.5, overworld.m_6924_(Heightmap.Types.MOTION_BLOCKING, 0, 0), 0.5, 0, 0);
		playerList.m_11314_().add(p);
		overworld.m_7967_(p);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
		return p;
	}

	// Test-facing: the player leaves the server; their persistent data is saved.
	public void removePlayer(ServerPlayer p) {
		// Kept in memory only, whereas Minecraft writes player data to the world folder, so it
		// survives a restart.
		savedPlayerData.put(p.m_6302_(), p.getPersistentData().m_6426_());
		playerList.m_11314_().remove(p);
		p.m_142687_(Entity.RemovalReason.UNLOADED_WITH_PLAYER);
	}
}
