// Stand-in for Minecraft 1.20.1's TagKey: the id of a tag; blocks list the tags they belong to.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public final class TagKey<T> {
	private final ResourceLocation location;

	TagKey(ResourceLocation location) {
		this.location = location;
	}

	@Override
	public String toString() {
		return "#" + location;
	}
}
