// Stand-in for Minecraft 1.20.1's Player: name, abilities, sneak pose, walk distance, touching entities;
// posts TickEvent.PlayerTickEvent START and END around its tick. A dead player stays until it respawns.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
	private static final EntityType<Player> TYPE = EntityType.Builder.<Player>m_20704_((t, l) -> null, MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("player");
	private final String name;
	private final Abilities abilities = new Abilities();
	private double lastX, lastZ;
	private boolean ticked;

	protected Player(Level level, String name) {
		super(TYPE, level);
		this.name = name;
	}

	@Override
	protected AttributeSupplier fallbackAttributes() {
		return m_21183_().m_22268_(Attributes.f_22281_, 1).m_22268_(Attributes.f_22279_, 0.1).m_22265_();
	}

	public Abilities m_150110_() {
		return abilities;
	}

	@Override
	public Component m_7755_() {
		return Component.m_237113_(name);
	}

	public String m_6302_() {
		return name;
	}

	@Override
	public SoundSource m_5720_() {
		return SoundSource.PLAYERS;
	}

	/**
	 * Only crouching or standing comes out here; the game's player also takes swimming, sleeping
	 * and gliding poses.
	 */
	@Override
	public Pose m_20089_() {
		return m_6144_() ? Pose.CROUCHING : Pose.STANDING;
	}

	@Override
	public EntityDimensions m_6972_(Pose pose) {
		return pose == Pose.CROUCHING ? EntityDimensions.m_20395_(0.6F, 1.5F) : TYPE.m_20680_();
	}

	@Override
	protected float m_6431_(Pose pose, EntityDimensions dims) {
		return pose == Pose.CROUCHING ? 1.27F : 1.62F;
	}

	/**
	 * Here the invulnerable ability blocks every source, even those that bypass invulnerability in
	 * the game, and no damage game rule is checked.
	 */
	@Override
	public boolean m_6673_(DamageSource source) {
		return super.m_6673_(source) || abilities.f_35934_;
	}

	@Override
	protected void m_6153_() {
	}

	// Moves made between ticks (teleports by the server or a test) count as walking too.
	@Override
	public void m_8119_() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
		if (ticked)
			f_19787_ += (float) Math.hypot(m_20185_() - lastX, m_20189_() - lastZ) * 0.6F;
		super.m_8119_();
		m_6210_();
		if (m_6084_() && !m_5833_())
			for (Entity e : f_19853_.m_6443_(Entity.class, m_20191_().m_82377_(1, 0.5, 1), e -> e != this))
				e.m_6123_(this);
		lastX = m_20185_();
		lastZ = m_20189_();
		ticked = true;
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
	}
}
