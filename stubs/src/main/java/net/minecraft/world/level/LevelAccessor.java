// Stand-in for Minecraft 1.20.1's LevelAccessor: the level calls the mod makes through this interface (Level implements it).
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;

/**
 * Extends only BlockGetter here; the game's also takes in the reader, writer and entity-getter
 * interfaces.
 */
public interface LevelAccessor extends BlockGetter {
	<T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter);

	<T extends Entity> List<T> m_45976_(Class<T> type, AABB box);

	boolean m_5776_();

	LevelData m_6106_();

	@Nullable
	MinecraftServer m_7654_();

	boolean m_46859_(BlockPos pos);

	boolean m_46961_(BlockPos pos, boolean drop);

	boolean m_7731_(BlockPos pos, BlockState state, int flags);

	boolean m_7967_(Entity entity);

	void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);

	int m_6924_(Heightmap.Types type, int x, int z);
}
