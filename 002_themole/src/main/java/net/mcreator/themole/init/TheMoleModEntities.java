package net.mcreator.themole.init;

import net.mcreator.themole.entity.ThemoleEntity;
import net.mcreator.themole.entity.ThemolecaveEntity;
import net.mcreator.themole.entity.ThemolecavejumpscareEntity;
import net.mcreator.themole.entity.ThemoletrapEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TheMoleModEntities {
	/**
	 * Every entity type in this mod is registered under the the_mole namespace.
	 */
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "the_mole");
	/**
	 * All variants are monsters that send velocity updates, with tracking range 64 and an update
	 * interval of 3 ticks. The client builds them with the same constructor.
	 */
	public static final RegistryObject<EntityType<ThemoleEntity>> THEMOLE = register("themole", EntityType.Builder.<ThemoleEntity>m_20704_(ThemoleEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
			.setCustomClientFactory(ThemoleEntity::new).m_20699_(1f, 10f));
	public static final RegistryObject<EntityType<ThemoletrapEntity>> THEMOLETRAP = register("themoletrap", EntityType.Builder.<ThemoletrapEntity>m_20704_(ThemoletrapEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
			.setCustomClientFactory(ThemoletrapEntity::new).m_20699_(1f, 10f));
	public static final RegistryObject<EntityType<ThemolecaveEntity>> THEMOLECAVE = register("themolecave", EntityType.Builder.<ThemolecaveEntity>m_20704_(ThemolecaveEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
			.setCustomClientFactory(ThemolecaveEntity::new).m_20699_(1f, 10f));
	/**
	 * Unlike the other variants, this builder has one extra call and a size argument of 5 rather
	 * than 10.
	 */
	public static final RegistryObject<EntityType<ThemolecavejumpscareEntity>> THEMOLECAVEJUMPSCARE = register("themolecavejumpscare",
			EntityType.Builder.<ThemolecavejumpscareEntity>m_20704_(ThemolecavejumpscareEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(ThemolecavejumpscareEntity::new).m_20719_().m_20699_(1f, 5f));

	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		// The builder is built only when the registry fires, with the registry name used as its
		// id.
		return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
	}

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// enqueueWork runs the init calls on the main thread after setup, not on the parallel
		// setup thread.
		event.enqueueWork(() -> {
			ThemoleEntity.init();
			ThemoletrapEntity.init();
			ThemolecaveEntity.init();
			ThemolecavejumpscareEntity.init();
		});
	}

	/**
	 * Every type in the registry needs attributes here; a living entity type without them fails
	 * when spawned.
	 */
	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		event.put(THEMOLE.get(), ThemoleEntity.createAttributes().m_22265_());
		event.put(THEMOLETRAP.get(), ThemoletrapEntity.createAttributes().m_22265_());
		event.put(THEMOLECAVE.get(), ThemolecaveEntity.createAttributes().m_22265_());
		event.put(THEMOLECAVEJUMPSCARE.get(), ThemolecavejumpscareEntity.createAttributes().m_22265_());
	}
}
