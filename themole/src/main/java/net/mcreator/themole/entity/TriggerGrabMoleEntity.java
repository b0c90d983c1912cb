/*
 * Runs a one-shot helper mob that, on the server, places a grab mole where it stands and then only
 * idles. DaytimedespawnProcedure runs on every update before the spawn check, and the grabbed flag
 * limits the spawn to one per instance. Natural spawning is gated by the placement rule registered
 * in init, which hands the block coordinates to OnegrabProcedure. Animation requests arrive
 * through the synced ANIMATION value: EntityAnimationFactory moves them into animationprocedure,
 * procedurePredicate plays them once and resets the name to "empty", and movementPredicate's idle
 * loop then takes over again.
 */
package net.mcreator.themole.entity;

import net.mcreator.themole.init.TheMoleModEntities;
import net.mcreator.themole.procedures.DaytimedespawnProcedure;
import net.mcreator.themole.procedures.OnegrabProcedure;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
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
 * Grab trigger: spawns where OnegrabProcedure allows and goes by day; on its first night tick it puts a grab mole at its
 * place, then stays, doing nothing more, so OnegrabProcedure finds it and lets no other grab trigger spawn.
 */
public class TriggerGrabMoleEntity extends Monster implements GeoEntity {
	public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.m_135353_(TriggerGrabMoleEntity.class, EntityDataSerializers.f_135035_);
	/**
	 * Other code writes this through setAnimation. "undefined" means no request is pending, and
	 * EntityAnimationFactory moves any other value into animationprocedure and sets this back to
	 * "undefined".
	 */
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(TriggerGrabMoleEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(TriggerGrabMoleEntity.class, EntityDataSerializers.f_135030_);
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	private boolean lastloop;
	/**
	 * Becomes true once the grab mole has been added to the level, so later updates skip the spawn
	 * block.
	 */
	private boolean grabbed;
	/**
	 * This is the clip the procedure controller should play once. "empty" means none, and only
	 * while it is "empty" does the movement controller loop idle.
	 */
	public String animationprocedure = "empty";

	public TriggerGrabMoleEntity(EntityType<TriggerGrabMoleEntity> type, Level world) {
		super(type, world);
		this.f_21364_ = 0;
		m_21557_(false);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(SHOOT, false);
		// These defaults are what getSyncedAnimation and getTexture return until a setter runs.
		this.f_19804_.m_135372_(ANIMATION, "undefined");
		this.f_19804_.m_135372_(TEXTURE, "texture");
	}

	public void setTexture(String texture) {
		this.f_19804_.m_135381_(TEXTURE, texture);
	}

	public String getTexture() {
		return this.f_19804_.m_135370_(TEXTURE);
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
		// A ResourceLocation without a namespace falls in the minecraft namespace, so this and the
		// death sound are vanilla's generic sounds, looked up in the Forge registry on each call.
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
	}

	@Override
	protected SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// The despawn procedure runs first, and the removed check below stops an entity it removed
		// in this same update from still spawning a grab mole.
		DaytimedespawnProcedure.execute(this.m_9236_(), this);
		// The ServerLevel test means a client copy of this entity never creates a grab mole of its
		// own.
		if (!this.grabbed && !this.m_213877_() && this.m_9236_() instanceof ServerLevel level) {
			GrabMoleEntity grab = TheMoleModEntities.GRAB_MOLE.get().m_20615_(level);
			grab.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), 0);
			level.m_7967_(grab);
			// The flag is set after the add, so the first qualifying update spawns exactly one
			// grab mole and each later update only runs the despawn procedure.
			this.grabbed = true;
		}
	}

	public static void init() {
		// The placement is ON_GROUND on the MOTION_BLOCKING_NO_LEAVES heightmap. The predicate
		// ignores type, reason and random and passes only the block's x, y and z to
		// OnegrabProcedure, whose result decides whether a natural spawn goes ahead.
		SpawnPlacements.m_21754_(TheMoleModEntities.TRIGGER_GRAB_MOLE.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				(entityType, world, reason, pos, random) -> OnegrabProcedure.execute(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_()));
	}

	public static AttributeSupplier.Builder createAttributes() {
		// This starts from the base Mob builder and overrides five attributes.
		// TheMoleModEntities.registerAttributes finishes the builder and pairs it with
		// TRIGGER_GRAB_MOLE.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 20);
		builder = builder.m_22268_(Attributes.f_22284_, 0);
		builder = builder.m_22268_(Attributes.f_22281_, 3);
		builder = builder.m_22268_(Attributes.f_22277_, 16);
		return builder;
	}

	private PlayState movementPredicate(AnimationState<TriggerGrabMoleEntity> event) {
		// Any name other than "empty" stops this controller, so a requested clip is not blended
		// with the idle loop.
		if (this.animationprocedure.equals("empty")) {
			event.getController().setAnimation(RawAnimation.begin().thenLoop("idle"));
			return PlayState.CONTINUE;
		}
		return PlayState.STOP;
	}

	private PlayState procedurePredicate(AnimationState<TriggerGrabMoleEntity> event) {
		AnimationController<TriggerGrabMoleEntity> controller = event.getController();
		boolean loop = false;
		// This branch only runs when lastloop was left true. It clears the flag, replays the
		// current name once with a reset, and stops this controller for this call.
		if (!loop && this.lastloop) {
			this.lastloop = false;
			controller.setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
			controller.forceAnimationReset();
			return PlayState.STOP;
		}
		// This branch needs both a waiting name and a stopped controller. If the controller still
		// reports STOPPED right after the play-once clip is set, the name goes back to "empty" and
		// the controller resets, which hands control back to the idle loop.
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
		// In GeckoLib the 4 is the transition length in ticks, and it is the same for both
		// controllers.
		data.add(new AnimationController<>(this, "movement", 4, this::movementPredicate));
		data.add(new AnimationController<>(this, "procedure", 4, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		// The cache is created once per entity when the field is initialized, and every call
		// returns that same instance.
		return this.cache;
	}
}
