// Stand-in for Minecraft 1.20.1's ResourceKey: a typed id within a registry (here only damage types use it).
package net.minecraft.resources;

public final class ResourceKey<T> {
	private final String registry;
	private final ResourceLocation location;

	private ResourceKey(String registry, ResourceLocation location) {
		this.registry = registry;
		this.location = location;
	}

	// Plain factory of the stand-in: registry name and the id within it.
	public static <T> ResourceKey<T> create(String registry, ResourceLocation location) {
		return new ResourceKey<>(registry, location);
	}

	public ResourceLocation m_135782_() {
		return location;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ResourceKey<?> k && k.registry.equals(registry) && k.location.equals(location);
	}

	@Override
	public int hashCode() {
		return registry.hashCode() * 31 + location.hashCode();
	}

	@Override
	public String toString() {
		return "ResourceKey[" + registry + " / " + location + "]";
	}
}
