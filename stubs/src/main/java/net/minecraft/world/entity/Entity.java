// Stand-in for Minecraft 1.20.1's Entity: position, rotation, motion with block collision and step-up,
// bounding box from its size, synced and persistent data, capabilities, removal.
package net.minecraft.world.entity;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class Entity extends CapabilityProvider<Entity> {
	public enum RemovalReason {
		KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION
	}

	private static final AtomicInteger IDS = new AtomicInteger();
	private final EntityType<?> type;
	public Level f_19853_;
	protected final SynchedEntityData f_19804_;
	protected final RandomSource f_19796_;
	private final int id = IDS.incrementAndGet();
	private final UUID uuid;
	public int f_19797_;
	public float f_19787_, f_19789_, f_19859_, f_19860_;
	public double f_19854_, f_19855_, f_19856_;
	public boolean f_19794_, f_19862_, f_19863_;
	private Vec3 position = Vec3.f_82478_, delta = Vec3.f_82478_;
	private float yRot, xRot, maxUpStep, eyeHeight, nextStep = 1;
	private AABB bb;
	private EntityDimensions dimensions;
	private boolean onGround, invulnerable, noGravity, shiftDown, sprinting, inWater;
	private RemovalReason removalReason;
	private CompoundTag persistentData;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.f_19853_ = level;
		this.f_19796_ = RandomSource.m_216335_(level.f_46441_.m_188505_());
		// Unique in the JVM as the game's are (its entity random is unseeded); the entity random stays seeded.
		this.uuid = new UUID(f_19796_.m_188505_(), f_19796_.m_188505_() ^ id);
		this.dimensions = type.m_20680_();
		this.m_6034_(0, 0, 0);
		this.f_19804_ = new SynchedEntityData(this);
		this.m_8097_();
		this.eyeHeight = m_6380_(Pose.STANDING, dimensions);
		this.gatherCapabilities();
	}

	protected abstract void m_8097_();

	public EntityType<?> m_6095_() {
		return type;
	}

	public Level m_9236_() {
		return f_19853_;
	}

	public int m_19879_() {
		return id;
	}

	public UUID m_20148_() {
		return uuid;
	}

	public Component m_7755_() {
		return Component.m_237113_(type.toString());
	}

	public CompoundTag getPersistentData() {
		if (persistentData == null)
			persistentData = new CompoundTag();
		return persistentData;
	}

	// Test-facing: the persistent data the host saved with this entity, loaded back.
	public void loadPersistentData(CompoundTag data) {
		persistentData = data;
	}

	public double m_20185_() {
		return position.f_82479_;
	}

	public double m_20186_() {
		return position.f_82480_;
	}

	public double m_20189_() {
		return position.f_82481_;
	}

	public Vec3 m_20182_() {
		return position;
	}

	public BlockPos m_20183_() {
		return BlockPos.m_274446_(position);
	}

	public int m_146904_() {
		return (int) Math.floor(position.f_82480_);
	}

	public AABB m_20191_() {
		return bb;
	}

	public Vec3 m_20184_() {
		return delta;
	}

	public void m_20256_(Vec3 motion) {
		delta = motion;
	}

	public void m_20334_(double x, double y, double z) {
		delta = new Vec3(x, y, z);
	}

	public float m_146908_() {
		return yRot;
	}

	public float m_146909_() {
		return xRot;
	}

	public void m_146922_(float yRot) {
		this.yRot = yRot;
	}

	public void m_146926_(float xRot) {
		this.xRot = xRot;
	}

	public void m_5616_(float yHeadRot) {
	}

	public void m_5618_(float yBodyRot) {
	}

	public void m_6034_(double x, double y, double z) {
		position = new Vec3(x, y, z);
		bb = dimensions.box(x, y, z);
	}

	public void m_7678_(double x, double y, double z, float yRot, float xRot) {
		f_19854_ = x;
		f_19855_ = y;
		f_19856_ = z;
		m_146922_(yRot);
		m_146926_(xRot);
		f_19859_ = yRot;
		f_19860_ = xRot;
		m_6034_(x, y, z);
	}

	public void m_6021_(double x, double y, double z) {
		m_7678_(x, y, z, yRot, xRot);
	}

	public EntityDimensions m_6972_(Pose pose) {
		return type.m_20680_();
	}

	/**
	 * Always STANDING; vanilla reads the pose from synced data.
	 */
	public Pose m_20089_() {
		return Pose.STANDING;
	}

	protected float m_6380_(Pose pose, EntityDimensions dims) {
		return dims.f_20378_ * 0.85F;
	}

	public void m_6210_() {
		// No Forge EntityEvent.Size is posted, unlike Forge.
		Pose pose = m_20089_();
		dimensions = m_6972_(pose);
		eyeHeight = m_6380_(pose, dimensions);
		m_6034_(m_20185_(), m_20186_(), m_20189_());
	}

	public float m_20205_() {
		return dimensions.f_20377_;
	}

	public Vec3 m_20299_(float partialTick) {
		// Ignores partialTick; vanilla interpolates from the previous tick's position.
		return position.m_82520_(0, eyeHeight, 0);
	}

	// Yaw 0 looks toward +Z, yaw 90 toward -X; pitch 90 looks down.
	public Vec3 m_20252_(float partialTick) {
		// Ignores partialTick; vanilla interpolates the rotation between ticks.
		double p = Math.toRadians(xRot), y = Math.toRadians(-yRot);
		return new Vec3(Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
	}

	public Vec3 m_20154_() {
		return m_20252_(1);
	}

	public double m_20275_(double x, double y, double z) {
		return position.m_82557_(new Vec3(x, y, z));
	}

	public double m_20238_(Vec3 pos) {
		return position.m_82557_(pos);
	}

	public double m_20280_(Entity o) {
		return m_20238_(o.position);
	}

	public float m_20270_(Entity o) {
		return (float) Math.sqrt(m_20280_(o));
	}

	public boolean m_20096_() {
		return onGround;
	}

	public boolean m_20069_() {
		return inWater;
	}

	public boolean m_20142_() {
		return sprinting;
	}

	public void m_6858_(boolean sprinting) {
		this.sprinting = sprinting;
	}

	public boolean m_6144_() {
		return shiftDown;
	}

	public void m_20260_(boolean shiftDown) {
		this.shiftDown = shiftDown;
	}

	public boolean m_5833_() {
		return false;
	}

	public void m_20331_(boolean invulnerable) {
		this.invulnerable = invulnerable;
	}

	public boolean m_20147_() {
		return invulnerable;
	}

	public boolean m_6673_(DamageSource source) {
		// The source is ignored; vanilla lets bypassing damage and creative players through, and
		// checks fire and fall immunity.
		return m_213877_() || invulnerable;
	}

	public void m_20242_(boolean noGravity) {
		this.noGravity = noGravity;
	}

	public boolean m_20068_() {
		return noGravity;
	}

	public void m_274367_(float maxUpStep) {
		this.maxUpStep = maxUpStep;
	}

	public float m_274421_() {
		return maxUpStep;
	}

	public boolean m_6084_() {
		return !m_213877_();
	}

	public boolean m_213877_() {
		return removalReason != null;
	}

	@Nullable
	public RemovalReason m_146911_() {
		return removalReason;
	}

	public void m_142687_(RemovalReason reason) {
		// Only records the first reason; vanilla also dismounts passengers and notifies the
		// level's entity callback.
		if (removalReason == null)
			removalReason = reason;
	}

	public void m_146870_() {
		m_142687_(RemovalReason.DISCARDED);
	}

	public DamageSources m_269291_() {
		return f_19853_.m_269111_();
	}

	public boolean m_6469_(DamageSource source, float amount) {
		return false;
	}

	public void m_6123_(Player player) {
	}

	public void m_5993_(Entity killed, int score, DamageSource source) {
	}

	public SoundSource m_5720_() {
		return SoundSource.NEUTRAL;
	}

	public void m_5496_(SoundEvent sound, float volume, float pitch) {
		// No silent check, unlike vanilla, which skips silent entities.
		f_19853_.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch);
	}

	/**
	 * Empty here; vanilla plays the stepped-on block's step sound.
	 */
	protected void m_7355_(BlockPos pos, BlockState state) {
	}

	// The level advances tickCount and the previous position/rotation before calling tick.
	public void m_8119_() {
		m_6075_();
	}

	public void m_6075_() {
		// Vanilla uses fluid tags, fluid heights and current pushing; here water is any water
		// block overlapping the box shrunk by 0.001.
		inWater = false;
		AABB b = bb.m_82400_(-0.001);
		for (int x = (int) Math.floor(b.f_82288_); x <= Math.floor(b.f_82291_); x++)
			for (int y = (int) Math.floor(b.f_82289_); y <= Math.floor(b.f_82292_); y++)
				for (int z = (int) Math.floor(b.f_82290_); z <= Math.floor(b.f_82293_); z++)
					inWater |= f_19853_.m_8055_(new BlockPos(x, y, z)).m_60713_(Blocks.f_49990_);
		if (inWater)
			f_19789_ = 0;
		if (m_20186_() < f_19853_.m_141937_() - 64)
			m_146870_();
	}

	// Moves by d, stopped by solid blocks (none with noPhysics), stepping up to maxUpStep onto blocks.
	public void move(Vec3 d) {
		if (f_19794_) {
			m_6034_(m_20185_() + d.f_82479_, m_20186_() + d.f_82480_, m_20189_() + d.f_82481_);
			return;
		}
		List<AABB> cols = f_19853_.collisions(bb.m_82363_(d.f_82479_, d.f_82480_, d.f_82481_).m_82363_(0, maxUpStep, 0));
		Vec3 m = collide(bb, d.f_82479_, d.f_82480_, d.f_82481_, cols);
		boolean blocked = m.f_82479_ != d.f_82479_ || m.f_82481_ != d.f_82481_;
		if (blocked && maxUpStep > 0 && (onGround || d.f_82480_ < 0 && m.f_82480_ != d.f_82480_)) {
			double up = collide(bb, 0, maxUpStep, 0, cols).f_82480_;
			Vec3 h = collide(bb.m_82386_(0, up, 0), d.f_82479_, 0, d.f_82481_, cols);
			double down = collide(bb.m_82386_(h.f_82479_, up, h.f_82481_), 0, -up + Math.min(0, d.f_82480_), 0, cols).f_82480_;
			if (h.m_165925_() > m.m_165925_())
				m = new Vec3(h.f_82479_, up + down, h.f_82481_);
		}
		m_6034_(m_20185_() + m.f_82479_, m_20186_() + m.f_82480_, m_20189_() + m.f_82481_);
		f_19862_ = m.f_82479_ != d.f_82479_ || m.f_82481_ != d.f_82481_;
		f_19863_ = m.f_82480_ != d.f_82480_;
		onGround = f_19863_ && d.f_82480_ < 0;
		delta = new Vec3(m.f_82479_ != d.f_82479_ ? 0 : delta.f_82479_, f_19863_ ? 0 : delta.f_82480_, m.f_82481_ != d.f_82481_ ? 0 : delta.f_82481_);
		if (onGround) {
			// Vanilla routes landing through the block's fallOn, which calls causeFallDamage; here
			// fall is called directly.
			if (f_19789_ > 0)
				fall(f_19789_);
			f_19789_ = 0;
		} else if (m.f_82480_ < 0)
			f_19789_ -= (float) m.f_82480_;
		f_19787_ += (float) Math.sqrt(m.m_165925_()) * 0.6F;
		if (onGround && f_19787_ > nextStep) {
			nextStep = f_19787_ + 1;
			BlockPos below = BlockPos.m_274561_(m_20185_(), m_20186_() - 0.2, m_20189_());
			m_7355_(below, f_19853_.m_8055_(below));
		}
	}

	// Called on landing after falling the given distance.
	protected void fall(float distance) {
	}

	/**
	 * Always clips Y, X, then Z; vanilla clips Z before X when |dz| exceeds |dx|.
	 */
	private static Vec3 collide(AABB b, double dx, double dy, double dz, List<AABB> cols) {
		dy = clip(cols, b, 1, dy);
		b = b.m_82386_(0, dy, 0);
		dx = clip(cols, b, 0, dx);
		b = b.m_82386_(dx, 0, 0);
		return new Vec3(dx, dy, clip(cols, b, 2, dz));
	}

	// How far the box can move along one axis before touching one of the boxes.
	private static double clip(List<AABB> cols, AABB b, int axis, double d) {
		for (AABB c : cols) {
			double[] lo = {c.f_82288_, c.f_82289_, c.f_82290_}, hi = {c.f_82291_, c.f_82292_, c.f_82293_};
			double[] blo = {b.f_82288_, b.f_82289_, b.f_82290_}, bhi = {b.f_82291_, b.f_82292_, b.f_82293_};
			boolean overlap = true;
			for (int i = 0; i < 3; i++)
				if (i != axis && (hi[i] <= blo[i] + 1.0E-7 || lo[i] >= bhi[i] - 1.0E-7))
					overlap = false;
			if (!overlap)
				continue;
			if (d > 0 && bhi[axis] <= lo[axis] + 1.0E-7)
				d = Math.min(d, Math.max(0, lo[axis] - bhi[axis]));
			else if (d < 0 && blo[axis] >= hi[axis] - 1.0E-7)
				d = Math.max(d, Math.min(0, hi[axis] - blo[axis]));
		}
		return d;
	}
}
