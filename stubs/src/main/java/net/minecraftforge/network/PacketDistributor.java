// Stand-in for Forge 47's PacketDistributor: picks the players a message goes to (ALL of the server, or one PLAYER).
package net.minecraftforge.network;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

public class PacketDistributor<T> {
	public static final PacketDistributor<Void> ALL = new PacketDistributor<>(
			input -> MinecraftServer.current() == null ? List.of() : List.copyOf(MinecraftServer.current().m_6846_().m_11314_()));
	public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(input -> List.of(input.get()));
	private final Function<Supplier<T>, List<ServerPlayer>> targets;

	private PacketDistributor(Function<Supplier<T>, List<ServerPlayer>> targets) {
		this.targets = targets;
	}

	public PacketTarget with(Supplier<T> input) {
		// Forge's target sends packets and carries a direction; this one only yields its players,
		// looked up anew on each players() call.
		return new PacketTarget(() -> targets.apply(input));
	}

	public PacketTarget noArg() {
		return with(null);
	}

	public static class PacketTarget {
		private final Supplier<List<ServerPlayer>> players;

		PacketTarget(Supplier<List<ServerPlayer>> players) {
			this.players = players;
		}

		public List<ServerPlayer> players() {
			return players.get();
		}
	}
}
