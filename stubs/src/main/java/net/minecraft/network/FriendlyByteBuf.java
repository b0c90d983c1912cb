// Stand-in for Minecraft 1.20.1's FriendlyByteBuf: a plain first-in first-out queue of written values (no netty).
package net.minecraft.network;

import net.minecraft.nbt.CompoundTag;

import javax.annotation.Nullable;
import java.util.LinkedList;

public class FriendlyByteBuf {
	private final LinkedList<Object> values = new LinkedList<>();

	private FriendlyByteBuf put(Object value) {
		values.add(value);
		return this;
	}

	public FriendlyByteBuf m_130079_(@Nullable CompoundTag tag) {
		return put(tag == null ? null : tag.m_6426_());
	}

	@Nullable
	public CompoundTag m_130260_() {
		return (CompoundTag) values.remove();
	}
}
