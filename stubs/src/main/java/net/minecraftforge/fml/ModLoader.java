// Stand-in for Forge 47's mod loading (the host's part): finds each mod through the META-INF/mods.toml files on the
// classpath, constructs its @Mod class, registers its @Mod.EventBusSubscriber classes and fires the loading events.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public final class ModLoader {
	static final List<ModConfig> CONFIGS = new ArrayList<>();
	private static final Map<String, IEventBus> MODS = new LinkedHashMap<>();
	private static boolean loaded;

	// Loads every mod on the classpath once per JVM; later calls do nothing.
	public static synchronized void loadMods(Dist dist) {
		if (loaded)
			return;
		loaded = true;
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		try {
			for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
				Config toml;
				try (InputStream in = url.openStream()) {
					toml = new TomlParser().parse(in);
				}
				List<Class<?>> classes = new ArrayList<>();
				for (String name : classNames(url))
					try {
						classes.add(Class.forName(name, false, loader));
					} catch (ClassNotFoundException | LinkageError e) {
						// a class that cannot load cannot subscribe either
					}
				for (Config mod : toml.<List<Config>>get("mods"))
					load(mod.get("modId"), classes, dist);
			}
		} catch (IOException | URISyntaxException e) {
			throw new IllegalStateException("Cannot read the mods on the classpath", e);
		}
		// Forge fires RegisterEvent for every registry; this stub fires it only for these four.
		for (IForgeRegistry<?> registry : List.of(ForgeRegistries.SOUND_EVENTS, ForgeRegistries.MOB_EFFECTS, ForgeRegistries.ENTITY_TYPES, ForgeRegistries.ITEMS))
			postToMods(new RegisterEvent(registry));
		postToMods(new RegisterCapabilitiesEvent());
		postToMods(new EntityAttributeCreationEvent());
		// Every registered config, SERVER ones included, is read once from the config folder
		// before common setup; Forge reads SERVER configs per world, from the world's serverconfig
		// folder, when a server starts.
		reloadConfigs();
		postToMods(new FMLCommonSetupEvent());
		if (dist.isClient())
			postToMods(new EntityRenderersEvent.RegisterRenderers());
	}

	private static void load(String modId, List<Class<?>> classes, Dist dist) {
		if (MODS.containsKey(modId))
			return;
		IEventBus modBus = new EventBus();
		Class<?> modClass = null;
		for (Class<?> c : classes) {
			Mod mod = c.getAnnotation(Mod.class);
			if (mod != null && mod.value().equals(modId))
				modClass = c;
		}
		if (modClass == null)
			throw new IllegalStateException("No @Mod(\"" + modId + "\") class beside its mods.toml");
		FMLJavaModLoadingContext.begin(modBus);
		ModLoadingContext.begin(modId);
		try {
			modClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot construct mod " + modId, e);
		}
		// As in Forge, the automatic subscribers come after the mod's constructor, so its listeners run first.
		for (Class<?> c : classes) {
			Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
			if (sub != null && (sub.modid().isEmpty() || sub.modid().equals(modId)) && Arrays.asList(sub.value()).contains(dist))
				(sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
		}
		MODS.put(modId, modBus);
	}

	// The classes of the classpath entry (folder or jar) that holds the given META-INF/mods.toml.
	private static List<String> classNames(URL modsToml) throws IOException, URISyntaxException {
		List<String> names = new ArrayList<>();
		if (modsToml.getProtocol().equals("jar")) {
			JarURLConnection connection = (JarURLConnection) modsToml.openConnection();
			try (JarFile jar = new JarFile(Paths.get(connection.getJarFileURL().toURI()).toFile())) {
				for (JarEntry entry : Collections.list(jar.entries()))
					names.add(entry.getName());
			}
		} else {
			Path root = Paths.get(modsToml.toURI()).getParent().getParent();
			try (Stream<Path> files = Files.walk(root)) {
				files.forEach(p -> names.add(root.relativize(p).toString().replace('\\', '/')));
			}
		}
		names.removeIf(n -> !n.endsWith(".class") || n.endsWith("-info.class"));
		names.replaceAll(n -> n.substring(0, n.length() - 6).replace('/', '.'));
		return names;
	}

	private static void postToMods(Event event) {
		for (IEventBus bus : MODS.values())
			bus.post(event);
	}

	// Re-reads every registered config file (writing it first when absent).
	public static synchronized void reloadConfigs() {
		CONFIGS.forEach(ModConfig::load);
	}

	public static synchronized List<String> loadedMods() {
		return List.copyOf(MODS.keySet());
	}
}
