/*
 * A hostile GeckoLib-animated mob that, on the server, swaps itself for a ThemoleEntity once it
 * has standing headroom, is on the ground and its cooldown has run out. On each server tick where
 * no swap happens, it also targets a nearby player and deals 1000 damage to any player within 2
 * blocks. Every 40 ticks it may run SpawnDespawnEntityProcedure and remove itself. Its damage
 * filter turns away arrows, players, potions, effect clouds and a fixed set of damage types. Two
 * animation controllers share the animationprocedure field: one loops crouching while it is
 * "empty", the other plays a named animation once.
 */
package net.mcreator.themole.entity;

import net.mcreator.themole.init.TheMoleModEntities;
import net.mcreator.themole.init.TheMoleModSounds;
import net.mcreator.themole.procedures.SpawnDespawnEntityProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class CrawlingMoleEntity extends Monster implements GeoEntity {
	/**
	 * Synced accessors registered against this class; their defaults are set in m_8097_, and
	 * TEXTURE and ANIMATION are read and written by the getters and setters below.
	 */
	public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.m_135353_(CrawlingMoleEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(CrawlingMoleEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(CrawlingMoleEntity.class, EntityDataSerializers.f_135030_);
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	private boolean swinging;
	private boolean lastloop;
	private long lastSwing;
	/**
	 * Name of a one-shot animation, where "empty" means none, which lets the movement controller
	 * loop crouching; the procedure controller sets it back to "empty" once its animation has
	 * stopped.
	 */
	public String animationprocedure = "empty";
	/**
	 * Ticks left before a transform is allowed; it drops by one each server tick, and the
	 * ThemoleEntity this one spawns gets 40.
	 */
	public int transformCooldown = 0;

	public CrawlingMoleEntity(EntityType<CrawlingMoleEntity> type, Level world) {
		super(type, world);
		this.f_21364_ = 0;
		this.m_274367_(1.2f);
		m_21557_(false);
	}

	// True when there is room above for the standing mole
	private boolean canStand() {
		// Box 1 block wide in x and z, centred on the entity, running from its feet up 2.2 blocks;
		// at (10, 64, 10) it spans x 9.5 to 10.5, y 64 to 66.2 and z 9.5 to 10.5, and the world
		// query on this box gives the result.
		AABB standBox = new AABB(this.m_20185_() - 0.5, this.m_20186_(), this.m_20189_() - 0.5, this.m_20185_() + 0.5, this.m_20186_() + 2.2, this.m_20189_() + 0.5);
		return this.m_9236_().m_45772_(standBox);
	}

	@Override

	protected void m_8097_() {
		// Superclass entries come first; then the three accessors get the defaults false,
		// "undefined" and "texture".
		super.m_8097_();
		this.f_19804_.m_135372_(SHOOT, false);
		this.f_19804_.m_135372_(ANIMATION, "undefined");
		this.f_19804_.m_135372_(TEXTURE, "texture");
	}

	public void setTexture(String texture) {
		this.f_19804_.m_135381_(TEXTURE, texture);
	}

	public String getTexture() {
		return this.f_19804_.m_135370_(TEXTURE);
	}

	@Override
	protected float m_6431_(Pose pose, EntityDimensions dimensions) {
		return 0.1F;
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		// The player target goal sits on a different selector field from the melee, look and float
		// goals, so its priority 1 does not compete with priorities 2 to 4.
		this.f_21346_.m_25352_(1,
				new NearestAttackableTargetGoal(this, Player.class, false, false));
		this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2, true) {
			@Override
			protected double m_6639_(LivingEntity entity) {
				// Fixed value of 16 for any entity passed in, instead of one computed from the
				// target's size.
				return 16;
			}
		});
		this.f_21345_.m_25352_(3, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(4, new FloatGoal(this));
	}

	@Override
	protected PathNavigation m_6037_(Level world) {
		GroundPathNavigation nav = new GroundPathNavigation(this, world);
		nav.m_26477_(true);
		return nav;
	}

	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	@Override
	public boolean m_6785_(double distance) {
		// Answers false for every distance passed in.
		return false;
	}

	@Override
	protected void m_7355_(BlockPos pos, BlockState blockIn) {
		// Looks up the_mole:step in the Forge sound registry and plays it with 0.15f and 1 on each
		// step callback.
		this.m_5496_(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mole", "step")), 0.15f, 1);
	}

	/* ***** HURT SOUND ***** */
	@Override
	protected SoundEvent m_7975_(DamageSource ds) {
		// A ResourceLocation with no namespace resolves to minecraft, so this fetches the vanilla
		// generic hurt sound; the death sound below is looked up the same way.
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
	}
	/* ***** HURT SOUND END ***** */

	/* ***** DEATH SOUND ***** */
	@Override
	protected SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
	}
	/* ***** DEATH SOUND END ***** */

	@Override
	public boolean m_6469_(DamageSource damagesource, float amount) {

		// Immune to arrows
		if (damagesource.m_7640_() instanceof AbstractArrow)
			return false;

		// Immune to players
		if (damagesource.m_7640_() instanceof Player)
			return false;

		// Immune to potions and effect clouds
		if (damagesource.m_7640_() instanceof ThrownPotion || damagesource.m_7640_() instanceof AreaEffectCloud)
			return false;

		// Immune to these damage types
		if (damagesource.m_276093_(DamageTypes.f_268671_))
			return false;

		if (damagesource.m_276093_(DamageTypes.f_268585_))
			return false;

		if (damagesource.m_276093_(DamageTypes.f_268722_))
			return false;

		if (damagesource.m_276093_(DamageTypes.f_268450_))
			return false;

		if (damagesource.m_276093_(DamageTypes.f_268565_))
			return false;
		if (damagesource.m_276093_(DamageTypes.f_268714_))
			return false;
		if (damagesource.m_276093_(DamageTypes.f_268526_))
			return false;
		if (damagesource.m_276093_(DamageTypes.f_268482_))
			return false;
		if (damagesource.m_276093_(DamageTypes.f_268493_))
			return false;
		if (damagesource.m_276093_(DamageTypes.f_268641_))
			return false;

		// Only damage that passed every check above reaches the normal superclass handling.
		return super.m_6469_(damagesource, amount);
	}

	@Override
	public void m_6667_(DamageSource source) {
		super.m_6667_(source);
		// After the superclass handling, runs SpawnDespawnEntityProcedure at the current position,
		// the same call the tick makes for daytime removal.
		SpawnDespawnEntityProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_());
	}

	@Override
	protected SoundEvent m_7515_() {
		// Gives no sound while m_21224_ is true, otherwise the mod's SCREAM sound.
		return this.m_21224_() ? null : TheMoleModSounds.SCREAM.get();
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// Runs on both sides; everything after the client check runs on the server only, which is
		// why the ServerLevel cast below holds.
		this.m_6210_();
		if (m_9236_().m_5776_())
			return;
		// The decrement comes before the transform test, so a cooldown of 1 becomes 0 and allows
		// the swap in that same tick.
		if (transformCooldown > 0)
			transformCooldown--;
		ServerLevel level = (ServerLevel) this.m_9236_();
		// Example: a new entity starts with transformCooldown 0, so on its first server tick on
		// the ground with 2.2 blocks of clear space above it, it turns into a mole at once.
		if (canStand() && this.m_20096_() && transformCooldown <= 0) {
			// Spawn The Mole and Despawn This Entity
			ThemoleEntity mole = TheMoleModEntities.THEMOLE.get().m_20615_(level);
			if (mole == null)
				return;
			// The mole takes this entity's position and both rotation values, inherits its current
			// target and gets a 40-tick cooldown before it is added to the world.
			mole.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), this.m_146909_());
			mole.m_6710_(m_5448_());
			mole.transformCooldown = 40;
			m_9236_().m_7967_(mole);
			// Removed only after the mole has been added; the return skips the targeting, damage
			// and daytime steps for this tick.
			this.m_142687_(Entity.RemovalReason.KILLED);
			return;
		}
		// Targets the player found within 64 blocks on every tick, replacing any earlier target;
		// when none is found the target stays as it was.
		Player player = m_9236_().m_45930_(this, 64.0D);
		if (player != null) {
			this.m_6710_(player);
		}
		Player target = m_9236_().m_45930_(this, 2.0);
		if (target != null) {
			// A player within 2 blocks takes 1000 damage from a source built from this entity.
			target.m_6469_(this.m_269291_().m_269333_(this), 1000f);
			if (target.m_21224_()) {
				// If that player died, a ThemoleEntity is created here, added and at once removed
				// with DISCARDED, and this entity is discarded too.
				ThemoleEntity mole = TheMoleModEntities.THEMOLE.get().m_20615_(level);
				if (mole != null) {
					mole.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), this.m_146909_());
					m_9236_().m_7967_(mole);
					mole.m_142687_(Entity.RemovalReason.DISCARDED);
				}
				this.m_142687_(Entity.RemovalReason.DISCARDED);
			}
		}
		// Despawn during daytime
		if (this.f_19797_ % 40 == 0 && level.m_46461_()) {
			SpawnDespawnEntityProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_());
			this.m_146870_();
			return;
		}
	}

	@Override
	public EntityDimensions m_6972_(Pose pose) {
		// The same 0.5 by 0.5 size is returned for every pose argument.
		return EntityDimensions.m_20395_(0.5f, 0.5f);
	}

	public Pose m_20089_() {
		// Always reports the crouching pose, whatever the entity is doing.
		return Pose.CROUCHING;
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.5);
		builder = builder.m_22268_(Attributes.f_22276_, 1000);
		builder = builder.m_22268_(Attributes.f_22284_, 0.0);
		builder = builder.m_22268_(Attributes.f_22281_, 15);
		builder = builder.m_22268_(Attributes.f_22277_, 80);
		builder = builder.m_22268_(Attributes.f_22278_, 5);
		builder = builder.m_22268_(Attributes.f_22282_, 1.5);
		return builder;
	}

	private PlayState movementPredicate(AnimationState<CrawlingMoleEntity> event) {
		// Loops crouching only while no procedure animation is named; once one is, this controller
		// stops so the procedure controller's animation plays alone.
		if (this.animationprocedure.equals("empty")) {
			event.getController().setAnimation(RawAnimation.begin().thenLoop("crouching"));
			return PlayState.CONTINUE;
		}
		return PlayState.STOP;
	}

	private PlayState procedurePredicate(AnimationState<CrawlingMoleEntity> event) {
		AnimationController<CrawlingMoleEntity> controller = event.getController();
		// loop is fixed to false here, so a named animation is played once rather than looped.
		boolean loop = false;
		if (!loop && this.lastloop) {
			this.lastloop = false;
			controller.setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
			controller.forceAnimationReset();
			return PlayState.STOP;
		}
		// A new animation starts only after the controller has stopped; if it still reports
		// STOPPED right after the name is set, the name goes back to "empty" and the controller is
		// reset, so movement resumes.
		if (!this.animationprocedure.equals("empty") && controller.getAnimationState() == AnimationController.State.STOPPED) {
			if (!loop) {
				controller.setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
				if (controller.getAnimationState() == AnimationController.State.STOPPED) {
					this.animationprocedure = "empty";
					controller.forceAnimationReset();
				}
			} else {
				controller.setAnimation(RawAnimation.begin().thenLoop(this.animationprocedure));
				this.lastloop = true;
			}
		}
		return PlayState.CONTINUE;
	}

	public String getSyncedAnimation() {
		// Returns the synced ANIMATION string; the predicates read animationprocedure instead, and
		// nothing in this class copies one into the other.
		return this.f_19804_.m_135370_(ANIMATION);
	}

	public void setAnimation(String animation) {
		this.f_19804_.m_135381_(ANIMATION, animation);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// Both controllers use a transition length of 4 ticks, under the names movement and
		// procedure.
		data.add(new AnimationController<>(this, "movement", 4, this::movementPredicate));
		data.add(new AnimationController<>(this, "procedure", 4, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
