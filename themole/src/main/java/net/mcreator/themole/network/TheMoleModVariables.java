/*
 * Holds the mod's shared state at two scopes. MapVariables is world-wide and stored as SavedData
 * under DATA_NAME; PlayerVariables is a capability attached to each Player. Server code changes
 * fields and then calls syncData or syncPlayerVariables, which send NBT packets, and the client
 * handlers copy the received data into clientSide or clientPlayerVariables. Both message types are
 * registered on common setup, which must come before any send.
 */
package net.mcreator.themole.network;

import java.util.function.Supplier;

import net.mcreator.themole.TheMoleMod;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "the_mole", bus = Mod.EventBusSubscriber.Bus.MOD)
public class TheMoleModVariables {
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// For each message, the encoder, decoder and handler references make the wire format a
		// single NBT compound.
		TheMoleMod.addNetworkMessage(SavedDataSyncMessage.class, SavedDataSyncMessage::buffer, SavedDataSyncMessage::new, SavedDataSyncMessage::handler);
		TheMoleMod.addNetworkMessage(PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer, PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
	}

	@SubscribeEvent
	public static void init(RegisterCapabilitiesEvent event) {
		// Registering the class here is what lets PLAYER_VARIABLES_CAPABILITY resolve for
		// PlayerVariables.
		event.register(PlayerVariables.class);
	}

	public static class MapVariables extends SavedData {
		public static final String DATA_NAME = "the_mole_mapvars";
		public boolean chase = false;
		/**
		 * 1200 applies only to a freshly made object. Once saved data is loaded, read replaces it
		 * with the stored value.
		 */
		public double mole_exist = 1200;

		public static MapVariables load(CompoundTag tag) {
			MapVariables data = new MapVariables();
			data.read(tag);
			return data;
		}

		public void read(CompoundTag nbt) {
			// read serves both the load from disk and the client copy in the message handler, and
			// it overwrites both fields each time.
			chase = nbt.m_128471_("chase");
			mole_exist = nbt.m_128459_("mole_exist");
		}

		@Override
		public CompoundTag m_7176_(CompoundTag nbt) {
			nbt.m_128379_("chase", chase);
			nbt.m_128347_("mole_exist", mole_exist);
			return nbt;
		}

		// Marks the data changed and sends it to every client.
		public void syncData(LevelAccessor world) {
			this.m_77762_();
			// On a non-server level only the dirty mark runs, and nothing is sent.
			if (world instanceof ServerLevel)
				TheMoleMod.PACKET_HANDLER.send(PacketDistributor.ALL.noArg(), new SavedDataSyncMessage(this));
		}

		/**
		 * There is one copy per running game, shared by all client levels and overwritten in place
		 * by each SavedDataSyncMessage.
		 */
		static MapVariables clientSide = new MapVariables();

		public static MapVariables get(LevelAccessor world) {
			if (world instanceof ServerLevel level) {
				// The server's data storage returns the object kept under DATA_NAME, loading it
				// with load or creating a default one with new. Callers then change that object
				// directly.
				return level.m_8895_().m_164861_(e -> MapVariables.load(e), MapVariables::new, DATA_NAME);
			} else {
				return clientSide;
			}
		}
	}

	public static class SavedDataSyncMessage {
		private final CompoundTag data;

		public SavedDataSyncMessage(FriendlyByteBuf buffer) {
			this.data = buffer.m_130260_();
		}

		public SavedDataSyncMessage(MapVariables data) {
			// The NBT is written when the message is built, so later edits to MapVariables do not
			// change a message that already exists.
			this.data = data.m_7176_(new CompoundTag());
		}

		public static void buffer(SavedDataSyncMessage message, FriendlyByteBuf buffer) {
			buffer.m_130079_(message.data);
		}

		public static void handler(SavedDataSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				// Packets arriving on the server side are ignored. The queued work runs on the
				// main thread rather than the network thread.
				if (!context.getDirection().getReceptionSide().isServer())
					MapVariables.clientSide.read(message.data);
			});
			// The packet is marked handled right away, before the queued work has run.
			context.setPacketHandled(true);
		}
	}

	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	@Mod.EventBusSubscriber
	private static class PlayerVariablesProvider implements ICapabilitySerializable<CompoundTag> {
		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			// Only players receive the provider, so other entities get an empty result when they
			// ask for this capability.
			if (event.getObject() instanceof Player)
				event.addCapability(new ResourceLocation("the_mole", "player_variables"), new PlayerVariablesProvider());
		}

		/**
		 * Each provider owns one PlayerVariables, and its save and load go through writeNBT and
		 * readNBT under the keys "noice" and "attack_priority".
		 */
		private final PlayerVariables playerVariables = new PlayerVariables();
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}

		@Override
		public CompoundTag serializeNBT() {
			return playerVariables.writeNBT();
		}

		@Override
		public void deserializeNBT(CompoundTag nbt) {
			playerVariables.readNBT(nbt);
		}
	}

	public static class PlayerVariables {
		public double noice = 0;
		public boolean attack_priority = false;

		// Sends this player's variables to that player's client.
		public void syncPlayerVariables(Entity entity) {
			// Entities that are not server players are skipped, so nothing is sent for them.
			if (entity instanceof ServerPlayer serverPlayer)
				TheMoleMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
		}

		public CompoundTag writeNBT() {
			CompoundTag nbt = new CompoundTag();
			nbt.m_128347_("noice", noice);
			nbt.m_128379_("attack_priority", attack_priority);
			return nbt;
		}

		public void readNBT(CompoundTag nbt) {
			noice = nbt.m_128459_("noice");
			attack_priority = nbt.m_128471_("attack_priority");
		}
	}

	public static class PlayerVariablesSyncMessage {
		private final PlayerVariables data;

		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			this.data = new PlayerVariables();
			this.data.readNBT(buffer.m_130260_());
		}

		public PlayerVariablesSyncMessage(PlayerVariables data) {
			// The live PlayerVariables object is stored as is, so the values sent are whatever it
			// holds when buffer encodes it.
			this.data = data;
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			buffer.m_130079_(message.data.writeNBT());
		}

		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				// The client swaps in the decoded object instead of updating fields, so any
				// reference still held to the old clientPlayerVariables stops reflecting new data.
				if (!context.getDirection().getReceptionSide().isServer())
					clientPlayerVariables = message.data;
			});
			context.setPacketHandled(true);
		}
	}

	// The copy of the local player's variables a client holds.
	public static PlayerVariables clientPlayerVariables = new PlayerVariables();
}
