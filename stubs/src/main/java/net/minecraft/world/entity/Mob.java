// Stand-in for Minecraft 1.20.1's Mob: goal and target selectors, move/jump controls, navigation, target,
// no-AI, persistence, pathfinding malus, melee attack, ambient sounds and despawning far from players.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

/**
 * Unlike vanilla, a Mob here has no look control or sensing step.
 */
public abstract class Mob extends LivingEntity {
	protected final GoalSelector f_21345_ = new GoalSelector(), f_21346_ = new GoalSelector();
	protected int f_21364_;
	protected MoveControl f_21342_;
	protected JumpControl f_21343_;
	protected PathNavigation f_21344_;
	private final Map<BlockPathTypes, Float> malus = new EnumMap<>(BlockPathTypes.class);
	private LivingEntity target;
	private boolean noAi, persistent, aggressive;
	private int ambientSoundTime;

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		f_21342_ = new MoveControl(this);
		f_21343_ = new JumpControl(this);
		f_21344_ = m_6037_(level);
		m_8099_();
	}

	public static AttributeSupplier.Builder m_21552_() {
		return m_21183_().m_22268_(Attributes.f_22277_, 16).m_22266_(Attributes.f_22282_);
	}

	protected void m_8099_() {
	}

	protected PathNavigation m_6037_(Level level) {
		return new GroundPathNavigation(this, level);
	}

	public MoveControl m_21566_() {
		return f_21342_;
	}

	public JumpControl m_21569_() {
		return f_21343_;
	}

	public PathNavigation m_21573_() {
		return f_21344_;
	}

	@Nullable
	public LivingEntity m_5448_() {
		return target;
	}

	public void m_6710_(@Nullable LivingEntity target) {
		this.target = target;
	}

	public boolean m_5912_() {
		return aggressive;
	}

	public void m_21561_(boolean aggressive) {
		this.aggressive = aggressive;
	}

	public void m_21557_(boolean noAi) {
		this.noAi = noAi;
	}

	public void m_21530_() {
		persistent = true;
	}

	public void m_21441_(BlockPathTypes type, float value) {
		malus.put(type, value);
	}

	public void m_21564_(float zza) {
		f_20902_ = zza;
	}

	@Override
	public void m_7910_(float speed) {
		super.m_7910_(speed);
		m_21564_(speed);
	}

	public boolean m_6785_(double distanceToClosestPlayerSqr) {
		return true;
	}

	@Nullable
	protected SoundEvent m_7515_() {
		return null;
	}

	// Hits with ATTACK_DAMAGE as a mob attack and knocks the target back by ATTACK_KNOCKBACK.
	public boolean m_7327_(Entity target) {
		// Unlike vanilla, enchantment damage and knockback bonuses and fire aspect from the held
		// item are not applied.
		float kb = (float) m_21133_(Attributes.f_22282_);
		boolean hit = target.m_6469_(m_269291_().m_269333_(this), (float) m_21133_(Attributes.f_22281_));
		if (hit && kb > 0 && target instanceof LivingEntity l) {
			double r = Math.toRadians(m_146908_());
			l.m_147240_(kb * 0.5, Math.sin(r), -Math.cos(r));
			m_20256_(m_20184_().m_82542_(0.6, 1, 0.6));
		}
		return hit;
	}

	@Override
	protected boolean m_21515_() {
		return !noAi;
	}

	// Each tick: target goals, goals, navigation, the custom step, then the controls.
	@Override
	protected void m_6140_() {
		f_21346_.tick();
		f_21345_.tick();
		f_21344_.m_7638_();
		m_8024_();
		f_21342_.m_8126_();
		f_21343_.m_8124_();
	}

	protected void m_8024_() {
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		if (m_6084_() && f_19796_.m_188503_(1000) < ambientSoundTime++) {
			ambientSoundTime = -80;
			SoundEvent s = m_7515_();
			// Volume and pitch are fixed at 1, where vanilla uses the mob's sound volume and a
			// randomized voice pitch.
			if (s != null)
				m_5496_(s, 1.0F, 1.0F);
		}
		// Only the 128-block rule applies; vanilla also randomly despawns mobs idle for 600 ticks
		// beyond 32 blocks, and removes monsters on peaceful difficulty.
		Player p = f_19853_.m_45930_(this, -1);
		if (!persistent && p != null && p.m_20280_(this) > 128 * 128 && m_6785_(p.m_20280_(this)))
			m_146870_();
	}
}
