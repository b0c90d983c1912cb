/*
 * Declares the mod's ten entity types through a deferred registry and hooks their setup into two
 * mod-bus events. Each type is a builder chain captured in a supplier, so nothing is built until
 * the entity registry fires; the same fields are then used at common setup to run each entity's
 * static init and, in EntityAttributeCreationEvent, to attach the attribute set each class
 * creates. Adding an entity means a field here plus a line in both handlers, and the same list is
 * mirrored by the renderer and animation classes.
 */
package net.mcreator.themole.init;

import net.mcreator.themole.entity.CrawlingMoleEntity;
import net.mcreator.themole.entity.DespawnAnimEntity;
import net.mcreator.themole.entity.GrabMoleEntity;
import net.mcreator.themole.entity.SpawnAnimationEntityEntity;
import net.mcreator.themole.entity.SpawnTriggerEntityyEntity;
import net.mcreator.themole.entity.ThemoleEntity;
import net.mcreator.themole.entity.ThemolecaveEntity;
import net.mcreator.themole.entity.ThemolecavejumpscareEntity;
import net.mcreator.themole.entity.ThemoletrapEntity;
import net.mcreator.themole.entity.TriggerGrabMoleEntity;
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

/**
 * Uses the mod bus because FMLCommonSetupEvent and EntityAttributeCreationEvent are mod lifecycle
 * events, not game events.
 */
@Mod.EventBusSubscriber(modid = "the_mole", bus = Mod.EventBusSubscriber.Bus.MOD)
public class TheMoleModEntities {
	/**
	 * Collects the registrations under the the_mole namespace; it does nothing until it is
	 * attached to the mod event bus, which this class does not do itself.
	 */
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "the_mole");
	/**
	 * Every type uses MobCategory.MONSTER and an update interval of 3; the first seven share this
	 * exact chain and differ only in tracking range (80 or 64) and the two floats given to
	 * m_20699_, here 1 and 10.
	 */
	public static final RegistryObject<EntityType<ThemoleEntity>> THEMOLE = register("themole",
			EntityType.Builder.<ThemoleEntity>m_20704_(ThemoleEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(80).setUpdateInterval(3).m_20719_().m_20699_(1f, 10f));
	public static final RegistryObject<EntityType<SpawnTriggerEntityyEntity>> SPAWN_TRIGGER_ENTITYY = register("spawn_trigger_entityy",
			EntityType.Builder.<SpawnTriggerEntityyEntity>m_20704_(SpawnTriggerEntityyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(80).setUpdateInterval(3)
					.m_20719_().m_20699_(1f, 2f));
	public static final RegistryObject<EntityType<DespawnAnimEntity>> DESPAWN_ANIM = register("despawn_anim",
			EntityType.Builder.<DespawnAnimEntity>m_20704_(DespawnAnimEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).m_20719_()
					.m_20699_(2f, 10f));
	public static final RegistryObject<EntityType<CrawlingMoleEntity>> CRAWLING_MOLE = register("crawling_mole",
			EntityType.Builder.<CrawlingMoleEntity>m_20704_(CrawlingMoleEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(80).setUpdateInterval(3).m_20719_()
					.m_20699_(2.5f, 2.5f));
	public static final RegistryObject<EntityType<SpawnAnimationEntityEntity>> SPAWN_ANIMATION_ENTITY = register("spawn_animation_entity",
			EntityType.Builder.<SpawnAnimationEntityEntity>m_20704_(SpawnAnimationEntityEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.m_20719_().m_20699_(2f, 10f));
	public static final RegistryObject<EntityType<GrabMoleEntity>> GRAB_MOLE = register("grab_mole",
			EntityType.Builder.<GrabMoleEntity>m_20704_(GrabMoleEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(80).setUpdateInterval(3).m_20719_()
					.m_20699_(0.8f, 3f));
	/**
	 * Same tracking range and floats as GRAB_MOLE: 80, and 0.8 with 3.
	 */
	public static final RegistryObject<EntityType<TriggerGrabMoleEntity>> TRIGGER_GRAB_MOLE = register("trigger_grab_mole",
			EntityType.Builder.<TriggerGrabMoleEntity>m_20704_(TriggerGrabMoleEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(80).setUpdateInterval(3).m_20719_()
					.m_20699_(0.8f, 3f));

	/**
	 * This and the next two supply a custom client factory, so each of these classes needs a
	 * constructor matching Forge's client spawn factory signature; this one and THEMOLECAVE also
	 * leave out the m_20719_ call that the other eight make.
	 */
	public static final RegistryObject<EntityType<ThemoletrapEntity>> THEMOLETRAP = register("themoletrap", EntityType.Builder.<ThemoletrapEntity>m_20704_(ThemoletrapEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
			.setCustomClientFactory(ThemoletrapEntity::new).m_20699_(1f, 10f));
	public static final RegistryObject<EntityType<ThemolecaveEntity>> THEMOLECAVE = register("themolecave", EntityType.Builder.<ThemolecaveEntity>m_20704_(ThemolecaveEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
			.setCustomClientFactory(ThemolecaveEntity::new).m_20699_(1f, 10f));
	public static final RegistryObject<EntityType<ThemolecavejumpscareEntity>> THEMOLECAVEJUMPSCARE = register("themolecavejumpscare",
			EntityType.Builder.<ThemolecavejumpscareEntity>m_20704_(ThemolecavejumpscareEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(ThemolecavejumpscareEntity::new).m_20719_().m_20699_(1f, 5f));

	/**
	 * Wraps the builder in a supplier so the type is built only when the registry fires, with
	 * registryname passed to m_20712_; each name must be distinct within the_mole.
	 */
	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
	}

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// Common setup handlers may run off the main thread, so the static init calls are queued
		// with enqueueWork to run on it, in the order listed.
		event.enqueueWork(() -> {
			ThemoleEntity.init();
			SpawnTriggerEntityyEntity.init();
			DespawnAnimEntity.init();
			CrawlingMoleEntity.init();
			SpawnAnimationEntityEntity.init();
			GrabMoleEntity.init();
			TriggerGrabMoleEntity.init();
			ThemoletrapEntity.init();
			ThemolecaveEntity.init();
			ThemolecavejumpscareEntity.init();
		});
	}

	/**
	 * Finishes each type's attribute builder with m_22265_ and maps it to its type; all ten types
	 * appear, and get() is usable because this event fires after entity registration has
	 * completed.
	 */
	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		event.put(THEMOLE.get(), ThemoleEntity.createAttributes().m_22265_());
		event.put(SPAWN_TRIGGER_ENTITYY.get(), SpawnTriggerEntityyEntity.createAttributes().m_22265_());
		event.put(DESPAWN_ANIM.get(), DespawnAnimEntity.createAttributes().m_22265_());
		event.put(CRAWLING_MOLE.get(), CrawlingMoleEntity.createAttributes().m_22265_());
		event.put(SPAWN_ANIMATION_ENTITY.get(), SpawnAnimationEntityEntity.createAttributes().m_22265_());
		event.put(GRAB_MOLE.get(), GrabMoleEntity.createAttributes().m_22265_());
		event.put(TRIGGER_GRAB_MOLE.get(), TriggerGrabMoleEntity.createAttributes().m_22265_());
		event.put(THEMOLETRAP.get(), ThemoletrapEntity.createAttributes().m_22265_());
		event.put(THEMOLECAVE.get(), ThemolecaveEntity.createAttributes().m_22265_());
		event.put(THEMOLECAVEJUMPSCARE.get(), ThemolecavejumpscareEntity.createAttributes().m_22265_());
	}

}
