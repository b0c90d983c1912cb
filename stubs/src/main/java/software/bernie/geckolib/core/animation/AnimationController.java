// Stand-in for GeckoLib 4's AnimationController: runs its predicate each animation pass and tracks the set animation.
// An animation the model's animation file does not hold leaves it STOPPED; a played-once queue stops after its length.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

import java.util.Map;

public class AnimationController<T extends GeoAnimatable> {
	public enum State {
		RUNNING, TRANSITIONING, PAUSED, STOPPED
	}

	@FunctionalInterface
	public interface AnimationStateHandler<A extends GeoAnimatable> {
		PlayState handle(AnimationState<A> state);
	}

	private final String name;
	private final AnimationStateHandler<T> stateHandler;
	private State animationState = State.STOPPED;
	private RawAnimation currentAnimation;
	private boolean needsReset;
	private Map<String, Double> known = Map.of(); // animation name -> length in ticks, from the model's animation file
	private double tick, startTick;

	public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> stateHandler) {
		this.name = name;
		this.stateHandler = stateHandler;
	}

	public String getName() {
		return name;
	}

	public State getAnimationState() {
		return animationState;
	}

	public void forceAnimationReset() {
		needsReset = true;
	}

	// Starts the animation unless it is the one already set (and no reset was forced).
	public void setAnimation(RawAnimation animation) {
		if (animation == null || animation.getAnimationStages().isEmpty()) {
			animationState = State.STOPPED;
			currentAnimation = null;
			return;
		}
		if (animation.equals(currentAnimation) && !needsReset)
			return;
		needsReset = false;
		currentAnimation = animation;
		startTick = tick;
		animationState = animation.getAnimationStages().stream().allMatch(s -> known.containsKey(s.animationName())) ? State.RUNNING : State.STOPPED;
	}

	// One animation pass at the given tick: ends a finished queue, then asks the predicate.
	public void process(AnimationState<T> state, Map<String, Double> animations, double tick) {
		known = animations;
		this.tick = tick;
		if (animationState == State.RUNNING && finished(tick - startTick))
			animationState = State.STOPPED;
		if (stateHandler.handle(state.withController(this)) == PlayState.STOP) {
			animationState = State.STOPPED;
			currentAnimation = null;
		}
	}

	private boolean finished(double elapsed) {
		for (RawAnimation.Stage stage : currentAnimation.getAnimationStages()) {
			if (stage.loop())
				return false;
			elapsed -= known.getOrDefault(stage.animationName(), 0.0);
			if (elapsed < 0)
				return false;
		}
		return true;
	}
}
