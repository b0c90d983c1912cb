/*
 * Defines the standing mole, a goal-driven mob that replaces itself with the crawling form when
 * there is too little room above it. Construction applies MolePropertiesProcedure and then
 * installs a SlowMoveControl. m_8099_ links MoleStrollGoal to MoleChaseGoal before registering
 * both. Damage is first checked with MolePropertiesProcedure.isImmuneToDamage, and a player kill
 * triggers DespawnWhenKilledPlayerProcedure. Each server tick counts transformCooldown down; once
 * it reaches zero with canStand false and m_20096_ true, the tick spawns a CrawlingMoleEntity in
 * this mole's place.
 */
package net.mcreator.themole.entity;

import net.mcreator.themole.configuration.MoleConfiguration;
import net.mcreator.themole.init.TheMoleModEntities;
import net.mcreator.themole.procedures.DespawnWhenKilledPlayerProcedure;
import net.mcreator.themole.procedures.MolePropertiesProcedure;
import net.mcreator.themole.procedures.MoleStrollGoal;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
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

/**
 * The standing mole: hunts by noise through MoleChaseGoal, wanders through MoleStrollGoal and crouches
 * into the crawling form where the ceiling is low.
 */
public class ThemoleEntity extends Monster implements GeoEntity {
	/**
	 * Synced flag set to false in m_8097_; nothing else in this class reads or writes it.
	 */
	public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.m_135353_(ThemoleEntity.class, EntityDataSerializers.f_135035_);
	/**
	 * Synced animation name behind getSyncedAnimation and setAnimation, separate from the unsynced
	 * animationprocedure field.
	 */
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(ThemoleEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(ThemoleEntity.class, EntityDataSerializers.f_135030_);
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	private boolean lastloop;
	/**
	 * Play-once animation name, or "empty" for none. While it is "empty" the movement controller
	 * picks walk or idle.
	 */
	public String animationprocedure = "empty";
	/**
	 * Noise of the last player seen by TheMoleAIProcedure; MoleStrollGoal picks its wander radius
	 * from it.
	 */
	public double lastKnownNoice = 0;
	/**
	 * Ticks to wait before crouching into the crawling form; a mole made from the crawling form
	 * arrives with a cooldown so the two do not flip back and forth every tick.
	 */
	public int transformCooldown = 0;

	/**
	 * MolePropertiesProcedure.apply runs on the fully built base entity. f_21342_ is replaced
	 * last, so the SlowMoveControl is the one in place when the constructor returns.
	 */
	public ThemoleEntity(EntityType<ThemoleEntity> type, Level world) {
		super(type, world);
		this.f_21364_ = 0;
		m_21557_(false);
		this.m_274367_(1.2f);
		MolePropertiesProcedure.apply(this);
		this.f_21342_ = new SlowMoveControl(this);
	}

	@Override
	protected void m_8097_() {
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
	protected void m_8099_() {
		super.m_8099_();
		// The chase goal is built first so that the stroll goal can be given it through
		// setChaseGoal before either is registered.
		MoleChaseGoal chaseGoal = new MoleChaseGoal(this);
		MoleStrollGoal strollGoal = new MoleStrollGoal(this, 1.0);
		strollGoal.setChaseGoal(chaseGoal);
		// The stroll ranks above the interruptible chase, so it can take MOVE while the chase is idle.
		this.f_21345_.m_25352_(1, strollGoal);
		this.f_21345_.m_25352_(2, chaseGoal);
		// Looking around and floating take the two lowest ranks, 3 and 4, below both mole goals.
		this.f_21345_.m_25352_(3, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(4, new FloatGoal(this));
	}

	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	@Override
	public boolean m_6785_(double distance) {
		return false;
	}

	@Override
	protected SoundEvent m_7975_(DamageSource ds) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
	}

	@Override
	protected SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
	}

	/**
	 * When isImmuneToDamage accepts the source, this returns false and skips super, so none of the
	 * base damage handling runs for that hit. Every other source goes through unchanged.
	 */
	@Override
	public boolean m_6469_(DamageSource damagesource, float amount) {
		if (MolePropertiesProcedure.isImmuneToDamage(damagesource))
			return false;
		return super.m_6469_(damagesource, amount);
	}

	/**
	 * super runs before the player check, so the base kill handling finishes before the despawn
	 * procedure gets this mole's coordinates.
	 */
	@Override
	public void m_5993_(Entity entity, int score, DamageSource damageSource) {
		super.m_5993_(entity, score, damageSource);
		// A player killed by a mole ends the hunt.
		if (entity instanceof Player)
			DespawnWhenKilledPlayerProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_());
	}

	// True when there is room above for the standing form
	private boolean canStand() {
		// The box is 1 block wide on x and z around the mole and 2.2 blocks tall from its feet. At
		// y = 64 it reaches 66.2, so a solid block at y = 66 overlaps it and the mole cannot
		// stand.
		AABB standBox = new AABB(this.m_20185_() - 0.5, this.m_20186_(), this.m_20189_() - 0.5, this.m_20185_() + 0.5, this.m_20186_() + 2.2, this.m_20189_() + 0.5);
		return this.m_9236_().m_45772_(standBox);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// The cooldown and the swap below run only when m_5776_() is false for this level.
		if (m_9236_().m_5776_())
			return;
		// The count drops before it is tested, so a mole that arrives with 40 can first crouch on
		// its 40th server tick, when the count reaches 0.
		if (transformCooldown > 0)
			transformCooldown--;
		// Crouches into the crawling form when the ceiling is too low, the same way that form stands up.
		if (!canStand() && this.m_20096_() && transformCooldown <= 0) {
			// If the type cannot create an entity, the tick stops and this mole stays. The same
			// check repeats on the next tick.
			CrawlingMoleEntity crawler = TheMoleModEntities.CRAWLING_MOLE.get().m_20615_(m_9236_());
			if (crawler == null)
				return;
			// The crawler takes over this mole's position and both rotation angles, so the swap
			// happens in place.
			crawler.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), this.m_146909_());
			// The current target, if any, is handed to the crawler so the hunt carries on through
			// the change of form.
			crawler.m_6710_(m_5448_());
			// The crawler gets the same 40-tick cooldown that this form receives when made from
			// it, so the swap cannot reverse on the next tick.
			crawler.transformCooldown = 40;
			// The crawler is added to the level before this mole is removed, so the level does not
			// go a tick with neither form present.
			m_9236_().m_7967_(crawler);
			this.m_142687_(Entity.RemovalReason.KILLED);
		}
	}

	/**
	 * Spawning needs ENABLE_THEMOLE_SPAWN and a roll. Scaling m_188500_() by 10 and comparing it
	 * with MOLE_SPAWN_WEIGHT means that, for a roll in [0, 1), a weight of 3 passes about 30% of
	 * candidates, 10 or more passes all, and 0 passes none.
	 */
	public static void init() {
		SpawnPlacements.m_21754_(TheMoleModEntities.THEMOLE.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				(entityType, world, reason, pos, random) -> MoleConfiguration.ENABLE_THEMOLE_SPAWN.get() && random.m_188500_() * 10 < MoleConfiguration.MOLE_SPAWN_WEIGHT.get());
	}

	/**
	 * Same five values as the other moles, except 1000 and 80 where the cave mole uses 100 and 64.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 1000);
		builder = builder.m_22268_(Attributes.f_22284_, 0);
		builder = builder.m_22268_(Attributes.f_22281_, 15);
		builder = builder.m_22268_(Attributes.f_22277_, 80);
		return builder;
	}

	private PlayState movementPredicate(AnimationState<ThemoleEntity> event) {
		if (this.animationprocedure.equals("empty")) {
			// Walks while it has horizontal speed, else stands idle.
			event.getController().setAnimation(RawAnimation.begin().thenLoop(this.m_20184_().m_165925_() > 1.0E-6 ? "walk" : "idle"));
			return PlayState.CONTINUE;
		}
		return PlayState.STOP;
	}

	/**
	 * Plays the animation named by animationprocedure once, starting only when the controller has
	 * STOPPED. It clears the name back to "empty" when the controller is still STOPPED after the
	 * set.
	 */
	private PlayState procedurePredicate(AnimationState<ThemoleEntity> event) {
		AnimationController<ThemoleEntity> controller = event.getController();
		boolean loop = false;
		if (!loop && this.lastloop) {
			this.lastloop = false;
			controller.setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
			controller.forceAnimationReset();
			return PlayState.STOP;
		}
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
		return this.f_19804_.m_135370_(ANIMATION);
	}

	public void setAnimation(String animation) {
		this.f_19804_.m_135381_(ANIMATION, animation);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// The two controllers blend over 4 ticks. They return STOP in opposite cases of
		// animationprocedure, so only one drives the model at a time.
		data.add(new AnimationController<>(this, "movement", 4, this::movementPredicate));
		data.add(new AnimationController<>(this, "procedure", 4, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
