// Stand-in for Minecraft 1.20.1's CommandSourceStack: who runs a command; keeps (and prints) the answers it gets.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import javax.annotation.Nullable;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class CommandSourceStack {
	private final MinecraftServer server;
	@Nullable
	private final Entity entity;
	private final int permissionLevel;
	public final List<Component> successes = new ArrayList<>();
	public final List<Component> failures = new ArrayList<>();

	/**
	 * The level argument is ignored here, whereas Minecraft's source keeps it as the level its
	 * commands act in.
	 */
	public CommandSourceStack(MinecraftServer server, ServerLevel level, @Nullable Entity entity, int permissionLevel) {
		this.server = server;
		this.entity = entity;
		this.permissionLevel = permissionLevel;
	}

	public MinecraftServer m_81377_() {
		return server;
	}

	public boolean m_6761_(int level) {
		return permissionLevel >= level;
	}

	public ServerPlayer m_81375_() throws CommandSyntaxException {
		if (entity instanceof ServerPlayer player)
			return player;
		throw new CommandSyntaxException("A player is required to run this command here");
	}

	/**
	 * Records and prints the message but ignores broadcastToOps, whereas Minecraft also sends it
	 * to operators when that flag is true.
	 */
	public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
		Component text = message.get();
		successes.add(text);
		System.out.println(text.getString());
	}

	public void m_81352_(Component message) {
		failures.add(message);
		System.out.println(message.getString());
	}
}
