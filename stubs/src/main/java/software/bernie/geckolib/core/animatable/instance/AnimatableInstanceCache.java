// Stand-in for GeckoLib 4's AnimatableInstanceCache: one AnimatableManager per instance id, made on first use.
package software.bernie.geckolib.core.animatable.instance;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;

import java.util.HashMap;
import java.util.Map;

/**
 * GeckoLib's class is abstract; this one is concrete and keeps one manager per id.
 */
public class AnimatableInstanceCache {
	private final GeoAnimatable animatable;
	private final Map<Long, AnimatableManager<?>> managers = new HashMap<>();

	public AnimatableInstanceCache(GeoAnimatable animatable) {
		this.animatable = animatable;
	}

	@SuppressWarnings("unchecked")
	public <T extends GeoAnimatable> AnimatableManager<T> getManagerForId(long uniqueId) {
		return (AnimatableManager<T>) managers.computeIfAbsent(uniqueId, id -> new AnimatableManager<>(animatable));
	}
}
