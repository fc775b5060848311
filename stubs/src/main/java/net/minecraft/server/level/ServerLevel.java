// Stand-in for Minecraft 1.20.1: a server level that ticks its entities.
package net.minecraft.server.level;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(false, dimension);
        this.server = server;
        server.levels.add(this);
    }

    @Override
    public MinecraftServer m_7654_() { return server; }

    public ServerLevel m_6018_() { return this; }

    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(particle);
        // Returns the requested count, whereas Minecraft returns how many players received the
        // particles.
        return count;
    }

    public List<ServerPlayer> m_8795_(Predicate<? super ServerPlayer> filter) {
        return entities.stream().filter(e -> e instanceof ServerPlayer p && filter.test(p)).map(ServerPlayer.class::cast).toList();
    }

    public void m_8793_(BooleanSupplier hasTime) {
        for (Entity e : List.copyOf(entities)) {
            if (!e.m_213877_()) e.m_8119_();
        }
        entities.removeIf(Entity::m_213877_);
    }
}
