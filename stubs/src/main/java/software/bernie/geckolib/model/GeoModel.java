// Stand-in for GeckoLib 4's GeoModel: names an animatable's geometry, texture and animation files and runs its animations.
package software.bernie.geckolib.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public abstract class GeoModel<T extends GeoAnimatable> {
	public abstract ResourceLocation getModelResource(T animatable);

	public abstract ResourceLocation getTextureResource(T animatable);

	public abstract ResourceLocation getAnimationResource(T animatable);

	public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
	}

	// One animation pass: every controller of the instance runs against the animation file, then the custom animations.
	public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
		// This stub reads and parses the animation file from the classpath on every pass, unlike
		// GeckoLib, which uses animations it loaded into its cache when resources reload.
		Map<String, Double> lengths = new HashMap<>();
		JsonObject animations = readJson(getAnimationResource(animatable)).getAsJsonObject().getAsJsonObject("animations");
		if (animations != null)
			for (Map.Entry<String, JsonElement> e : animations.entrySet()) {
				JsonElement length = e.getValue().getAsJsonObject().get("animation_length");
				lengths.put(e.getKey(), length == null ? 0 : length.getAsDouble() * 20);
			}
		double tick = animatable.getTick(animatable) + animationState.getPartialTick();
		AnimatableManager<T> manager = animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
		for (AnimationController<T> controller : manager.getAnimationControllers().values())
			controller.process(animationState, lengths, tick);
		setCustomAnimations(animatable, instanceId, animationState);
	}

	// Opens assets/<namespace>/<path> on the classpath; a missing file is an error.
	public static InputStream openResource(ResourceLocation location) {
		String path = "assets/" + location.m_135827_() + "/" + location.m_135815_();
		ClassLoader loader = Objects.requireNonNullElse(Thread.currentThread().getContextClassLoader(), GeoModel.class.getClassLoader());
		InputStream in = loader.getResourceAsStream(path);
		if (in == null)
			throw new IllegalStateException("Missing resource " + location + " (" + path + ")");
		return in;
	}

	public static JsonElement readJson(ResourceLocation location) {
		try (InputStream in = openResource(location)) {
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read " + location, e);
		}
	}
}
