// Stand-in for Forge 47's ForgeRegistries; SOUND_EVENTS starts with every vanilla SoundEvents constant.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ForgeRegistries {
	public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>(new ResourceLocation("sound_event"));
	public static final IForgeRegistry<MobEffect> MOB_EFFECTS = new ForgeRegistry<>(new ResourceLocation("mob_effect"));
	public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>(new ResourceLocation("entity_type"));
	/**
	 * Unlike Forge's, these registries start without vanilla entries, except the SoundEvent
	 * constants loaded below.
	 */
	public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(new ResourceLocation("item"));

	static {
		try {
			for (Field f : SoundEvents.class.getFields())
				if (Modifier.isStatic(f.getModifiers()) && f.get(null) instanceof SoundEvent sound && !SOUND_EVENTS.containsKey(sound.m_11660_()))
					SOUND_EVENTS.register(sound.m_11660_(), sound);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
