// Stand-in for Forge's mod loader and a Minecraft server: loads a mod as Forge does, then runs a small server
// whose one player types the commands read from standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class Launcher {
    public static Object load(String modClassName, Dist dist) throws Exception {
        Class<?> modClass = Class.forName(modClassName);
        String modId = modClass.getAnnotation(Mod.class).value();
        IEventBus modBus = new EventBus();
        Object mod = modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(modBus));
        for (Class<?> type : classesBeside(modClass)) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // A subscriber must name this mod id here, while Forge falls back to the mod's own id
            // when it is left out.
            if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(dist)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        // Register events go out only for these six registries and in this order, while Forge
        // fires one for every registry.
        for (var key : List.of(ForgeRegistries.BLOCKS.getRegistryKey(), ForgeRegistries.ITEMS.getRegistryKey(), ForgeRegistries.ENTITY_TYPES.getRegistryKey(),
                ForgeRegistries.SOUND_EVENTS.getRegistryKey(), Registries.f_256833_, Registries.f_279569_)) {
            modBus.post(new RegisterEvent(key));
        }
        modBus.post(new EntityAttributeCreationEvent());
        dispatch(modBus, new FMLCommonSetupEvent());
        if (dist == Dist.CLIENT) {
            dispatch(modBus, new FMLClientSetupEvent());
            modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(Minecraft.m_91087_().m_91290_().layers));
        }
        return mod;
    }

    private static void dispatch(IEventBus bus, ParallelDispatchEvent event) {
        bus.post(event);
        event.work.forEach(Runnable::run);
    }

    /**
     * Only classes under the mod class's package folder are found, while Forge scans annotations
     * across the whole mod file.
     */
    private static List<Class<?>> classesBeside(Class<?> modClass) throws Exception {
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root.resolve(modClass.getPackageName().replace('.', '/')))) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, modClass.getClassLoader()));
            }
        }
        return classes;
    }

    public static ServerPlayer startServer() {
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = new ServerPlayer(server.m_129783_());
        player.permissionLevel = 2;
        player.m_20084_(UUID.nameUUIDFromBytes("Player".getBytes()));
        player.m_7678_(0.5, server.m_129783_().groundY + 1, 0.5, 0, 0);
        server.m_6846_().m_11314_().add(player);
        server.m_129783_().m_7967_(player);
        return player;
    }

    public static void main(String[] args) throws Exception {
        load(args[0], Dist.DEDICATED_SERVER);
        ServerPlayer player = startServer();
        MinecraftServer server = player.m_284548_().m_7654_();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.startsWith("/")) {
                server.m_129892_().m_230957_(player.m_20203_(), line);
                player.messages.stream().map(Component::getString).forEach(System.out::println);
                player.messages.clear();
            } else if (line.startsWith("tick ")) {
                for (int i = Integer.parseInt(line.substring(5).trim()); i > 0; i--) server.m_5705_(() -> true);
                System.out.println("Ran " + line.substring(5).trim() + " ticks.");
            } else if (!line.isEmpty()) {
                System.out.println("Unknown input: " + line);
            }
        }
    }
}
