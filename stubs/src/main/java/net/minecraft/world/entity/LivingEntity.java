// Stand-in for Minecraft 1.20.1's LivingEntity: attributes, health, hurt (10 invulnerable ticks), death,
// effects that count down, jumping and walking physics; posts LivingTickEvent, LivingHurtEvent, LivingDeathEvent.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
	public float f_20883_, f_20884_, f_20885_, f_20886_;
	public float f_20900_, f_20901_, f_20902_;
	protected boolean f_20899_;
	public int f_20919_;
	private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
	private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
	private float health, lastHurt, speed;
	private int invulnerableTime, noJumpDelay;
	private boolean dead;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		AttributeSupplier supplier = DefaultAttributes.m_22297_(type);
		(supplier != null ? supplier : fallbackAttributes()).values().forEach((a, v) -> attributes.put(a, new AttributeInstance(v)));
		health = m_21233_();
	}

	@Override
	protected void m_8097_() {
	}

	// Attributes of a type that got none from EntityAttributeCreationEvent.
	protected AttributeSupplier fallbackAttributes() {
		return m_21183_().m_22265_();
	}

	public static AttributeSupplier.Builder m_21183_() {
		return new AttributeSupplier.Builder().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_);
	}

	// The attribute's value; slowness and weakness lower speed and attack damage as vanilla does.
	public double m_21133_(Attribute a) {
		AttributeInstance i = attributes.get(a);
		double v = i == null ? a.m_22082_() : i.m_22115_();
		MobEffectInstance slow = effects.get(MobEffects.f_19597_), weak = effects.get(MobEffects.f_19613_);
		if (a == Attributes.f_22279_ && slow != null)
			v *= 1 - 0.15 * (slow.m_19564_() + 1);
		if (a == Attributes.f_22281_ && weak != null)
			v -= 4 * (weak.m_19564_() + 1);
		return a.m_6740_(v);
	}

	public float m_21223_() {
		return health;
	}

	public void m_21153_(float health) {
		this.health = Math.max(0, Math.min(health, m_21233_()));
	}

	public float m_21233_() {
		return (float) m_21133_(Attributes.f_22276_);
	}

	public boolean m_21224_() {
		return health <= 0;
	}

	@Override
	public boolean m_6084_() {
		return !m_213877_() && health > 0;
	}

	public RandomSource m_217043_() {
		return f_19796_;
	}

	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	public void m_7910_(float speed) {
		this.speed = speed;
	}

	public void m_6862_(boolean jumping) {
		f_20899_ = jumping;
	}

	@Override
	public void m_5616_(float yHeadRot) {
		f_20885_ = yHeadRot;
	}

	@Override
	public void m_5618_(float yBodyRot) {
		f_20883_ = yBodyRot;
	}

	@Override
	protected float m_6380_(Pose pose, EntityDimensions dims) {
		return m_6431_(pose, dims);
	}

	protected float m_6431_(Pose pose, EntityDimensions dims) {
		return dims.f_20378_ * 0.85F;
	}

	public boolean m_7292_(MobEffectInstance e) {
		// No canBeAffected check and no Forge MobEffectEvent, both of which vanilla applies before
		// storing.
		MobEffectInstance old = effects.get(e.m_19544_());
		if (old == null) {
			effects.put(e.m_19544_(), e);
			return true;
		}
		return old.m_19558_(e);
	}

	public void m_147215_(MobEffectInstance e, @Nullable Entity source) {
		effects.put(e.m_19544_(), e);
	}

	public boolean m_21023_(MobEffect effect) {
		return effects.containsKey(effect);
	}

	@Nullable
	public MobEffectInstance m_21124_(MobEffect effect) {
		return effects.get(effect);
	}

	@Nullable
	protected SoundEvent m_7975_(DamageSource source) {
		return SoundEvents.f_11915_;
	}

	@Nullable
	protected SoundEvent m_5592_() {
		return SoundEvents.f_11910_;
	}

	private void sound(@Nullable SoundEvent s) {
		// Fixed volume and pitch of 1; vanilla uses getSoundVolume and a randomised voice pitch.
		if (s != null)
			m_5496_(s, 1.0F, 1.0F);
	}

	// Within 10 ticks of a hit only the part of a bigger hit above the last one counts.
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		if (m_6673_(source) || m_21224_())
			return false;
		boolean fresh = invulnerableTime <= 10;
		if (fresh) {
			lastHurt = amount;
			invulnerableTime = 20;
		} else {
			if (amount <= lastHurt)
				return false;
			float extra = amount - lastHurt;
			lastHurt = amount;
			amount = extra;
		}
		// Only LivingHurtEvent is posted; Forge also posts LivingAttackEvent first and
		// LivingDamageEvent after armor.
		LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
		if (MinecraftForge.EVENT_BUS.post(event))
			return false;
		float dmg = event.getAmount();
		double armor = m_21133_(Attributes.f_22284_);
		// Armor toughness is ignored; e.g. armor 10, dmg 8: max(2, 6)=6, so 8*(1-6/25)=6.08.
		if (armor > 0)
			dmg *= 1 - (float) Math.min(20, Math.max(armor / 5, armor - dmg / 2)) / 25;
		m_21153_(health - Math.max(0, dmg));
		Entity attacker = source.m_7640_();
		if (fresh && attacker != null)
			m_147240_(0.4, attacker.m_20185_() - m_20185_(), attacker.m_20189_() - m_20189_());
		if (m_21224_()) {
			m_6667_(source);
			sound(m_5592_());
		} else if (fresh)
			sound(m_7975_(source));
		return true;
	}

	public void m_147240_(double strength, double x, double z) {
		strength *= 1 - m_21133_(Attributes.f_22278_);
		if (strength <= 0 || x * x + z * z < 1.0E-10)
			return;
		Vec3 d = m_20184_(), push = new Vec3(x, 0, z).m_82541_().m_82490_(strength);
		m_20334_(d.f_82479_ / 2 - push.f_82479_, m_20096_() ? Math.min(0.4, d.f_82480_ / 2 + strength) : d.f_82480_, d.f_82481_ / 2 - push.f_82481_);
	}

	// Marks the entity dead (unless a LivingDeathEvent listener cancels) and credits the killer.
	public void m_6667_(DamageSource source) {
		if (m_213877_() || dead || MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source)))
			return;
		dead = true;
		Entity killer = source.m_7639_();
		// Score is always 0 and no loot drops; vanilla passes the death score and drops loot.
		if (killer != null)
			killer.m_5993_(this, 0, source);
	}

	// 20 ticks after death the body is removed.
	protected void m_6153_() {
		if (++f_20919_ >= 20)
			m_142687_(RemovalReason.KILLED);
	}

	@Override
	protected void fall(float distance) {
		// No LivingFallEvent or jump-boost reduction; e.g. 5.5 blocks gives ceil(2.5)=3 damage.
		int dmg = (int) Math.ceil(distance - 3);
		if (dmg > 0)
			m_6469_(m_269291_().source(DamageTypes.f_268671_, null, null), dmg);
	}

	@Override
	public void m_8119_() {
		if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this)))
			return;
		super.m_8119_();
		if (!m_213877_())
			m_8107_();
	}

	@Override
	public void m_6075_() {
		f_20884_ = f_20883_;
		f_20886_ = f_20885_;
		super.m_6075_();
		if (invulnerableTime > 0)
			invulnerableTime--;
		// Effects only count down; vanilla also runs each effect's per-tick action, such as
		// regeneration healing.
		effects.values().removeIf(e -> !e.tickDown());
		if (m_21224_())
			m_6153_();
	}

	protected boolean m_21515_() {
		return true;
	}

	protected void m_6140_() {
	}

	protected void m_6135_() {
		Vec3 d = m_20184_();
		// Always 0.42 up; vanilla adds jump boost, block jump factor, a sprint push and Forge's
		// LivingJumpEvent.
		m_20334_(d.f_82479_, 0.42, d.f_82481_);
	}

	public void m_8107_() {
		if (!m_21515_())
			return;
		if (noJumpDelay > 0)
			noJumpDelay--;
		if (m_21224_()) {
			f_20899_ = false;
			f_20900_ = f_20902_ = 0;
		} else
			m_6140_();
		if (f_20899_ && m_20069_())
			m_20256_(m_20184_().m_82520_(0, 0.04, 0));
		else if (f_20899_ && m_20096_() && noJumpDelay == 0) {
			m_6135_();
			noJumpDelay = 10;
		} else if (!f_20899_)
			noJumpDelay = 0;
		travel();
	}

	// Walks along the yaw: the horizontal speed tends to zza (forward) / xxa (sideways) blocks a tick;
	// gravity -0.08 with drag 0.98 in air, slow sinking in water.
	protected void travel() {
		boolean water = m_20069_();
		double drag = water ? 0.8 : m_20096_() ? 0.546 : 0.91;
		Vec3 v = m_20184_();
		// The m_7910_ speed is never read; vanilla scales input by it.
		if (f_20902_ != 0 || f_20900_ != 0) {
			double r = Math.toRadians(m_146908_()), sin = Math.sin(r), cos = Math.cos(r), k = 1 - drag;
			v = v.m_82520_((f_20900_ * cos - f_20902_ * sin) * k, 0, (f_20902_ * cos + f_20900_ * sin) * k);
		}
		m_20256_(v);
		move(v);
		v = m_20184_();
		double vy = m_20068_() ? v.f_82480_ * 0.98 : water ? v.f_82480_ * 0.8 - 0.02 : (v.f_82480_ - 0.08) * 0.98;
		m_20334_(v.f_82479_ * drag, vy, v.f_82481_ * drag);
	}
}
