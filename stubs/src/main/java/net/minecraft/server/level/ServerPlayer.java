// Stand-in for Minecraft 1.20.1's ServerPlayer: a player on the server; can break and place blocks.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

public class ServerPlayer extends Player {
	public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
		super(level, name);
	}

	// Test-facing: the player breaks the block (posting BlockEvent.BreakEvent); false if nothing was broken.
	public boolean breakBlock(BlockPos pos) {
		Level level = m_9236_();
		BlockState state = level.m_8055_(pos);
		if (state.m_60795_() || state.m_60800_(level, pos) < 0 && !m_150110_().f_35937_)
			return false;
		if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, this)))
			return false;
		return level.m_46961_(pos, !m_150110_().f_35937_);
	}

	// Test-facing: the player places the block (posting BlockEvent.EntityPlaceEvent; undone if cancelled).
	public boolean placeBlock(BlockPos pos, BlockState state) {
		Level level = m_9236_();
		BlockState old = level.m_8055_(pos);
		if (!level.m_7731_(pos, state, 3))
			return false;
		if (MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(pos, state, this, level))) {
			level.m_7731_(pos, old, 3);
			return false;
		}
		return true;
	}
}
