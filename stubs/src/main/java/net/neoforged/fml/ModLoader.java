// Stand-in for FML's mod loading: reads mods.toml, builds @Mod classes, registers subscribers.
package net.neoforged.fml;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potions;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.*;

import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Stream;

public final class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("\\[\\[mods]][^\\[]*?modId\\s*=\\s*\"([^\"]+)\"");
    private static boolean loaded;
    private ModLoader() {}
    /** Loads every mod on the class path once; later calls return at once. */
    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        // Vanilla content registers itself when its classes initialise.
        List.of(EntityType.PLAYER, Items.AIR, Potions.HEALING, SoundEvents.BELL_RESONATE, ParticleTypes.PORTAL,
                DataComponents.CUSTOM_MODEL_DATA, NeoForgeRegistries.ATTACHMENT_TYPES);
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Language.getInstance().load(loader, "minecraft");
        try {
            for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
                String toml;
                try (InputStream in = url.openStream()) {
                    toml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                Matcher matcher = MOD_ID.matcher(toml);
                // Only the first [[mods]] entry in each file is read here; FML loads every entry a
                // file lists.
                if (!matcher.find()) throw new IllegalStateException("No [[mods]] modId in " + url);
                // Mods load from class directories, as in a development run.
                Path root = Path.of(url.toURI()).getParent().getParent();
                ModContainer container = new ModContainer(matcher.group(1),
                        BusBuilder.builder().markerType(IModBusEvent.class).build(), root);
                ModList.get().add(container);
                Language.getInstance().load(loader, container.getModId());
                construct(container, loader);
            }
        } catch (IOException | ReflectiveOperationException | URISyntaxException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
        for (ModContainer container : ModList.get().getMods()) {
            IEventBus bus = container.getEventBus();
            for (Map.Entry<net.minecraft.resources.ResourceKey<?>, Registry<?>> entry : BuiltInRegistries.REGISTRIES.entrySet()) {
                // Each mod gets every registry's RegisterEvent before the next mod starts; FML
                // posts each registry to all mods in turn.
                bus.post(new RegisterEvent(entry.getKey(), entry.getValue()));
            }
            // No FMLCommonSetupEvent is posted here; FML posts it before client setup.
            bus.post(new RegisterPayloadHandlersEvent());
            bus.post(new FMLClientSetupEvent());
            bus.post(new RegisterMenuScreensEvent());
        }
    }
    private static void construct(ModContainer container, ClassLoader loader) throws IOException, ReflectiveOperationException {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(container.getRoot())) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = container.getRoot().relativize(file).toString().replace('\\', '/');
                if (!name.endsWith(".class") || name.endsWith("module-info.class")) continue;
                classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader));
            }
        }
        // The stand-in is a client with an integrated server, so entries for either side load.
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod == null || !mod.value().equals(container.getModId()) || !Arrays.asList(mod.dist()).contains(Dist.CLIENT)) continue;
            // The first public constructor is used; FML requires exactly one.
            Constructor<?> constructor = type.getConstructors()[0];
            // Parameters of other types get null here; FML refuses a constructor asking for them.
            Object[] args = Arrays.stream(constructor.getParameterTypes()).map(param -> param == IEventBus.class
                    ? container.getEventBus() : param == ModContainer.class ? container : param == Dist.class ? Dist.CLIENT : null).toArray();
            try {
                constructor.newInstance(args);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException("Failed to construct " + type.getName(), e.getCause());
            }
        }
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            // The subscriber's value() sides are not checked; FML skips classes whose sides leave
            // out the running one.
            if (subscriber == null || !subscriber.modid().equals(container.getModId())) continue;
            for (Method method : type.getDeclaredMethods()) {
                SubscribeEvent annotation = method.getAnnotation(SubscribeEvent.class);
                if (annotation == null || !Modifier.isStatic(method.getModifiers())) continue;
                register(subscriber, annotation, method, container.getEventBus());
            }
        }
    }
    @SuppressWarnings("unchecked")
    private static void register(EventBusSubscriber subscriber, SubscribeEvent annotation, Method method, IEventBus modBus) {
        Class<Event> eventType = (Class<Event>) method.getParameterTypes()[0];
        boolean onModBus = subscriber.bus() == EventBusSubscriber.Bus.MOD || IModBusEvent.class.isAssignableFrom(eventType);
        method.setAccessible(true);
        (onModBus ? modBus : NeoForge.EVENT_BUS).addListener(annotation.priority(), annotation.receiveCanceled(), eventType, event -> {
            try {
                method.invoke(null, event);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException runtime ? runtime : new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
