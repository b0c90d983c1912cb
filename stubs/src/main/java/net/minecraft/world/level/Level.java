// Stand-in for Minecraft 1.20.1's Level: a flat world (changed blocks kept over a generator), its entities,
// time, random, game rules, and a log of the sounds played in it (for tests to read).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements LevelAccessor {
	public enum ExplosionInteraction {
		NONE, BLOCK, MOB, TNT
	}

	public record Sound(SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch) {
	}

	// Test-facing log: every sound played, oldest first (trimmed past 100000).
	public final List<Sound> soundLog = new ArrayList<>();
	public final RandomSource f_46441_ = RandomSource.m_216327_();
	private final boolean clientSide;
	private final Map<BlockPos, BlockState> changed = new HashMap<>();
	private int top = 63;
	protected final List<Entity> entities = new ArrayList<>();
	private final Map<UUID, Entity> byUuid = new HashMap<>();
	protected long gameTime, dayTime;
	private final GameRules rules = new GameRules();
	private final LevelData levelData = () -> rules;
	private final DamageSources damageSources = new DamageSources();
	private final WorldBorder border = new WorldBorder();

	protected Level(boolean clientSide) {
		this.clientSide = clientSide;
	}

	protected static <T> void log(List<T> log, T entry) {
		if (log.size() >= 100000)
			log.subList(0, 50000).clear();
		log.add(entry);
	}

	// The flat world: bedrock at -64, stone to 59, dirt 60-62, grass at 63, air above.
	protected BlockState generated(int y) {
		Block b = y < -64 || y > 63 ? Blocks.f_50016_ : y == -64 ? Blocks.f_50752_ : y < 60 ? Blocks.f_50069_ : y < 63 ? Blocks.f_50493_ : Blocks.f_50440_;
		return b.m_49966_();
	}

	@Override
	public BlockState m_8055_(BlockPos pos) {
		BlockState s = changed.get(pos);
		return s != null ? s : generated(pos.m_123342_());
	}

	@Override
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		// The flags are ignored: no neighbour or shape updates happen, unlike in the game.
		if (!m_46749_(pos) || m_8055_(pos) == state)
			return false;
		changed.put(pos, state);
		top = Math.max(top, pos.m_123342_());
		return true;
	}

	@Override
	public boolean m_46961_(BlockPos pos, boolean drop) {
		// The drop flag is ignored, so nothing drops; the game drops the block's items when it is
		// true.
		return !m_8055_(pos).m_60795_() && m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
	}

	@Override
	public boolean m_46859_(BlockPos pos) {
		return m_8055_(pos).m_60795_();
	}

	public boolean m_46749_(BlockPos pos) {
		return pos.m_123342_() >= m_141937_() && pos.m_123342_() < m_151558_() && Math.abs(pos.m_123341_()) < 30000000 && Math.abs(pos.m_123343_()) < 30000000;
	}

	public int m_141937_() {
		return -64;
	}

	public int m_151558_() {
		return 320;
	}

	public WorldBorder m_6857_() {
		return border;
	}

	@Override
	public int m_6924_(Heightmap.Types type, int x, int z) {
		for (int y = top; y >= m_141937_(); y--)
			if (type.counts(m_8055_(new BlockPos(x, y, z))))
				return y + 1;
		return m_141937_();
	}

	public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
		return new BlockPos(pos.m_123341_(), m_6924_(type, pos.m_123341_(), pos.m_123343_()), pos.m_123343_());
	}

	// No solid block anywhere above the position.
	public boolean m_45527_(BlockPos pos) {
		for (int y = pos.m_123342_() + 1; y <= top; y++)
			if (m_8055_(new BlockPos(pos.m_123341_(), y, pos.m_123343_())).m_280296_())
				return false;
		return true;
	}

	// Sky light is 15 where the sky is seen, else 0; there is no block light.
	public int m_45517_(LightLayer layer, BlockPos pos) {
		return layer == LightLayer.SKY && m_45527_(pos) ? 15 : 0;
	}

	// The unit boxes of the solid blocks touching the box.
	public List<AABB> collisions(AABB box) {
		List<AABB> out = new ArrayList<>();
		for (int x = (int) Math.floor(box.f_82288_); x <= Math.floor(box.f_82291_); x++)
			for (int y = (int) Math.floor(box.f_82289_); y <= Math.floor(box.f_82292_); y++)
				for (int z = (int) Math.floor(box.f_82290_); z <= Math.floor(box.f_82293_); z++)
					if (m_8055_(new BlockPos(x, y, z)).m_280296_())
						out.add(new AABB(x, y, z, x + 1, y + 1, z + 1));
		return out;
	}

	/**
	 * Solid blocks count as whole cubes and entities never obstruct here; the game uses block
	 * shapes and counts boats too.
	 */
	public boolean m_45772_(AABB box) {
		for (AABB b : collisions(box))
			if (b.m_82381_(box))
				return false;
		return true;
	}

	// Walks the ray cell by cell; the first cell that stops it is the hit, else a miss at the ray's end.
	public BlockHitResult m_45547_(ClipContext ctx) {
		Vec3 from = ctx.m_45702_(), to = ctx.m_45693_();
		double[] o = {from.f_82479_, from.f_82480_, from.f_82481_}, d = {to.f_82479_ - o[0], to.f_82480_ - o[1], to.f_82481_ - o[2]};
		int[] c = new int[3], step = new int[3];
		double[] next = new double[3], delta = new double[3];
		for (int i = 0; i < 3; i++) {
			c[i] = (int) Math.floor(o[i]);
			step[i] = d[i] > 0 ? 1 : d[i] < 0 ? -1 : 0;
			delta[i] = step[i] == 0 ? Double.POSITIVE_INFINITY : 1 / Math.abs(d[i]);
			next[i] = step[i] == 0 ? Double.POSITIVE_INFINITY : (step[i] > 0 ? c[i] + 1 - o[i] : o[i] - c[i]) * delta[i];
		}
		Direction[][] faces = {{Direction.EAST, Direction.WEST}, {Direction.UP, Direction.DOWN}, {Direction.SOUTH, Direction.NORTH}};
		Direction face = null;
		double t = 0;
		while (t <= 1) {
			BlockPos p = new BlockPos(c[0], c[1], c[2]);
			// A stopping block is hit anywhere in its cell here; the game tests its shape, so a
			// ray can pass beside pointed dripstone.
			if (ctx.stopsAt(m_8055_(p)))
				return new BlockHitResult(new Vec3(o[0] + d[0] * t, o[1] + d[1] * t, o[2] + d[2] * t), face == null ? Direction.nearest(-d[0], -d[1], -d[2]) : face, p, face == null);
			int a = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
			t = next[a];
			next[a] += delta[a];
			c[a] += step[a];
			face = faces[a][step[a] > 0 ? 1 : 0];
		}
		return BlockHitResult.m_82426_(to, Direction.nearest(d[0], d[1], d[2]), BlockPos.m_274446_(to));
	}

	@Override
	public boolean m_5776_() {
		return clientSide;
	}

	public long m_46467_() {
		return gameTime;
	}

	public long m_46468_() {
		return dayTime;
	}

	public boolean m_46461_() {
		// Day is exactly the first 12000 of every 24000 ticks here, so 25000 is day; the game goes
		// by sky darkness, so thunderstorms can make noon night.
		return Math.floorMod(dayTime, 24000L) < 12000L;
	}

	@Override
	public LevelData m_6106_() {
		return levelData;
	}

	@Override
	@Nullable
	public MinecraftServer m_7654_() {
		return null;
	}

	public DamageSources m_269111_() {
		return damageSources;
	}

	// Adds the entity unless an EntityJoinLevelEvent listener cancels it.
	@Override
	public boolean m_7967_(Entity e) {
		if (e.m_213877_() || byUuid.containsKey(e.m_20148_()) || MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(e, this)))
			return false;
		entities.add(e);
		byUuid.put(e.m_20148_(), e);
		return true;
	}

	// Drops the entities removed since the last call.
	protected void purgeRemoved() {
		entities.removeIf(e -> {
			if (!e.m_213877_())
				return false;
			byUuid.remove(e.m_20148_());
			return true;
		});
	}

	@Nullable
	public Entity m_8791_(UUID id) {
		Entity e = byUuid.get(id);
		return e == null || e.m_213877_() ? null : e;
	}

	@Override
	public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
		List<T> out = new ArrayList<>();
		for (Entity e : new ArrayList<>(entities))
			if (!e.m_213877_() && type.isInstance(e) && e.m_20191_().m_82381_(box) && filter.test(type.cast(e)))
				out.add(type.cast(e));
		return out;
	}

	@Override
	public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
		return m_6443_(type, box, e -> !e.m_5833_());
	}

	public List<Player> m_6907_() {
		List<Player> out = new ArrayList<>();
		for (Entity e : entities)
			if (e instanceof Player p && !p.m_213877_())
				out.add(p);
		return out;
	}

	// Nearest non-spectator player within the distance (any distance when negative).
	@Nullable
	public Player m_45930_(Entity from, double maxDistance) {
		Player best = null;
		double bestD = maxDistance < 0 ? Double.MAX_VALUE : maxDistance * maxDistance;
		for (Player p : m_6907_()) {
			double d = p.m_20280_(from);
			if (!p.m_5833_() && d < bestD) {
				best = p;
				bestD = d;
			}
		}
		return best;
	}

	public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		if (sound != null)
			log(soundLog, new Sound(sound, source, x, y, z, volume, pitch));
	}

	@Override
	public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
	}

	// Clears breakable blocks within the radius (when the interaction and the rules allow it) and hurts
	// entities within twice the radius, harder the closer they are, pushing them away. No fire is set.
	public Explosion m_255391_(@Nullable Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
		Vec3 center = new Vec3(x, y, z);
		Explosion ex = new Explosion();
		m_6263_(null, x, y, z, SoundEvents.f_11913_, SoundSource.BLOCKS, 4.0F, 1.0F);
		if (interaction == ExplosionInteraction.BLOCK || interaction == ExplosionInteraction.TNT || interaction == ExplosionInteraction.MOB && rules.m_46207_(GameRules.f_46132_)) {
			int r = (int) Math.ceil(radius);
			BlockPos c = BlockPos.m_274561_(x, y, z);
			for (int dx = -r; dx <= r; dx++)
				for (int dy = -r; dy <= r; dy++)
					for (int dz = -r; dz <= r; dz++) {
						BlockPos p = c.m_7918_(dx, dy, dz);
						BlockState s = m_8055_(p);
						// Any block with hardness 0 or more in the sphere is cleared, so deepslate
						// goes as easily as dirt; the game weighs explosion resistance along rays
						// and can drop items.
						if (!s.m_60795_() && s.m_60819_().m_76178_() && s.m_60800_(this, p) >= 0 && Vec3.m_82512_(p).m_82554_(center) <= radius) {
							m_7731_(p, Blocks.f_50016_.m_49966_(), 3);
							ex.toBlow.add(p);
						}
					}
		}
		double reach = radius * 2;
		for (Entity e : m_6443_(Entity.class, new AABB(center, center).m_82400_(reach + 1), e -> e != source)) {
			double dist = e.m_20182_().m_82554_(center) / reach;
			if (dist > 1)
				continue;
			double impact = 1 - dist;
			// Unlike the game, impact is not scaled by how much of the entity the blast sees nor
			// rounded down, so an entity at the centre of a radius-4 blast takes (1+1)/2*7*8+1 =
			// 57.
			e.m_6469_(damageSources.source(DamageTypes.f_268565_, source, source), (float) ((impact * impact + impact) / 2 * 7 * reach + 1));
			e.m_20256_(e.m_20184_().m_82549_(e.m_20182_().m_82546_(center).m_82541_().m_82490_(impact)));
		}
		return ex;
	}
}
