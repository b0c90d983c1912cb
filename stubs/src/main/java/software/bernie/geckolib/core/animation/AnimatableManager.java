// Stand-in for GeckoLib 4's AnimatableManager: the controllers of one animatable instance, registered once.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

import java.util.LinkedHashMap;
import java.util.Map;

public class AnimatableManager<T extends GeoAnimatable> {
	private final Map<String, AnimationController<T>> controllers = new LinkedHashMap<>();

	public AnimatableManager(GeoAnimatable animatable) {
		// GeckoLib's manager also tracks bone snapshots and render timing; this one holds only the
		// controllers.
		animatable.registerControllers(new ControllerRegistrar(this));
	}

	public Map<String, AnimationController<T>> getAnimationControllers() {
		return controllers;
	}

	public static final class ControllerRegistrar {
		private final AnimatableManager<?> manager;

		ControllerRegistrar(AnimatableManager<?> manager) {
			this.manager = manager;
		}

		@SuppressWarnings({"unchecked", "rawtypes"})
		public ControllerRegistrar add(AnimationController<?>... controllers) {
			for (AnimationController<?> controller : controllers)
				((Map) manager.controllers).put(controller.getName(), controller);
			return this;
		}
	}
}
