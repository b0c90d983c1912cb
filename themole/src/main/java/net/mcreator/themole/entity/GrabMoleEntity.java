/*
 * Defines a GeckoLib-animated monster that hunts players and fights in melee. It hands the Player
 * given to m_6123_ to EffectGrabProcedure. Its "movement" controller loops "walk" or "idle" while
 * animationprocedure is "empty". Any other name halts that controller and makes the "procedure"
 * controller play the named animation once. After that the name goes back to "empty" and walking
 * or idling resumes. TEXTURE and ANIMATION are read and written through getter and setter pairs.
 */
package net.mcreator.themole.entity;

import net.mcreator.themole.procedures.EffectGrabProcedure;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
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
 * The grabbing mole: a player it touches gets the EffectGrabProcedure effects.
 */
public class GrabMoleEntity extends Monster implements GeoEntity {
	/**
	 * These are keys into f_19804_ for this class. m_8097_ pairs SHOOT with false, ANIMATION with
	 * "undefined" and TEXTURE with "texture".
	 */
	public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.m_135353_(GrabMoleEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(GrabMoleEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(GrabMoleEntity.class, EntityDataSerializers.f_135030_);
	/**
	 * Made once per entity and returned by getAnimatableInstanceCache. GeoModel.handleAnimations
	 * uses it to find this entity's controllers by instance id.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	private boolean lastloop;
	/**
	 * "empty" means no one-shot is requested. Any other value names an animation for the procedure
	 * controller to play once before the field is reset to "empty".
	 */
	public String animationprocedure = "empty";

	public GrabMoleEntity(EntityType<GrabMoleEntity> type, Level world) {
		super(type, world);
		this.f_21364_ = 0;
		m_21557_(false);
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
		// At priority 1, a target goal picks the nearest Player with no sight or reach
		// requirement. Goals 2 to 5 follow: a melee attack at a 1.2 speed factor that does not
		// chase an unseen target, wandering that avoids water at speed 1, looking around, and
		// floating.
		this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal(this, Player.class, false, false));
		this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2, false));
		this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 1));
		this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(5, new FloatGoal(this));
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

	@Override
	public void m_6123_(Player sourceentity) {
		// The base handling runs before EffectGrabProcedure, and the procedure receives the
		// player, not this mole.
		super.m_6123_(sourceentity);
		EffectGrabProcedure.execute(sourceentity);
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 20);
		builder = builder.m_22268_(Attributes.f_22284_, 0);
		builder = builder.m_22268_(Attributes.f_22281_, 3);
		builder = builder.m_22268_(Attributes.f_22277_, 16);
		return builder;
	}

	/**
	 * While the choice stays the same, setAnimation sees an equal queue and keeps the loop going.
	 * A switch between "walk" and "idle" is a new queue, so it starts the other loop. Returning
	 * STOP while a one-shot is set halts this controller, so the procedure animation plays alone.
	 */
	private PlayState movementPredicate(AnimationState<GrabMoleEntity> event) {
		if (this.animationprocedure.equals("empty")) {
			// Walks while it has horizontal speed, else stands idle.
			event.getController().setAnimation(RawAnimation.begin().thenLoop(this.m_20184_().m_165925_() > 1.0E-6 ? "walk" : "idle"));
			return PlayState.CONTINUE;
		}
		return PlayState.STOP;
	}

	private PlayState procedurePredicate(AnimationState<GrabMoleEntity> event) {
		AnimationController<GrabMoleEntity> controller = event.getController();
		boolean loop = false;
		if (!loop && this.lastloop) {
			this.lastloop = false;
			controller.setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
			controller.forceAnimationReset();
			return PlayState.STOP;
		}
		// While the controller is STOPPED, a new name moves it off STOPPED and the animation
		// plays. Once it has finished, the controller is STOPPED again and the equal queue is
		// skipped by setAnimation, so the check below clears the name. For example, a 30-tick
		// animation set at tick 100 ends on the pass at tick 130, and the name is cleared on that
		// same pass.
		if (!this.animationprocedure.equals("empty") && controller.getAnimationState() == AnimationController.State.STOPPED) {
			if (!loop) {
				controller.setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
				if (controller.getAnimationState() == AnimationController.State.STOPPED) {
					// Clearing the name hands control back to the movement controller. The forced
					// reset makes a later request for the same name start over instead of being
					// skipped as already set. With the AnimationController shown, a name missing
					// from the animation file leaves it STOPPED, so that name is cleared on the
					// pass that set it.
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

	/**
	 * This writes only the synced ANIMATION value. The predicates read animationprocedure, so this
	 * call alone starts no animation.
	 */
	public void setAnimation(String animation) {
		this.f_19804_.m_135381_(ANIMATION, animation);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// Both controllers get a 4-tick transition and run on every animation pass. They are kept
		// apart only by how their predicates test animationprocedure.
		data.add(new AnimationController<>(this, "movement", 4, this::movementPredicate));
		data.add(new AnimationController<>(this, "procedure", 4, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
