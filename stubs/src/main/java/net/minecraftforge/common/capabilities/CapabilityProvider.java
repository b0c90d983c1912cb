// Stand-in for Forge 47's CapabilityProvider: gathers the providers attached to an entity and answers capability queries.
package net.minecraftforge.common.capabilities;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

import javax.annotation.Nullable;
import java.util.List;

public abstract class CapabilityProvider<B> implements ICapabilityProvider {
	private List<ICapabilityProvider> providers = List.of();

	// Posts AttachCapabilitiesEvent<Entity> on the game bus for an entity and keeps what the listeners attached.
	protected final void gatherCapabilities() {
		if (this instanceof Entity entity) {
			AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, entity);
			MinecraftForge.EVENT_BUS.post(event);
			providers = List.copyOf(event.getCapabilities().values());
		}
	}

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
		for (ICapabilityProvider provider : providers) {
			LazyOptional<T> found = provider.getCapability(cap, side);
			if (found.isPresent())
				return found;
		}
		return LazyOptional.empty();
	}
}
