// Stand-in for Minecraft 1.20.1: a level of flat ground with a block map, one biome and an entity list.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class Level {
    public static final ResourceKey<Level> f_46428_ = dimension("overworld");
    public static final ResourceKey<Level> f_46429_ = dimension("the_nether");
    public final boolean f_46443_;
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<ParticleOptions> particles = new ArrayList<>();
    public int groundY = 63;
    public Holder<Biome> biome = tag -> false;
    private final ResourceKey<Level> dimension;
    private final DamageSources damageSources = new DamageSources();

    public Level(boolean clientSide, ResourceKey<Level> dimension) {
        this.f_46443_ = clientSide;
        this.dimension = dimension;
    }

    private static ResourceKey<Level> dimension(String name) {
        return ResourceKey.m_135785_(ResourceKey.m_135788_(new ResourceLocation("dimension")), new ResourceLocation(name));
    }

    public ResourceKey<Level> m_46472_() { return dimension; }
    public MinecraftServer m_7654_() { return null; }
    public DamageSources m_269111_() { return damageSources; }
    public boolean m_5776_() { return f_46443_; }

    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        return entities.add(entity);
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        // Minecraft's form of this call also leaves out spectators.
        return entities.stream().filter(e -> type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box)).map(type::cast).toList();
    }

    public Player m_45924_(double x, double y, double z, double distance, boolean noCreative) {
        Vec3 from = new Vec3(x, y, z);
        // A negative distance here still limits the search by its square; Minecraft treats any
        // negative distance as no limit.
        return entities.stream().filter(e -> e instanceof Player p && !p.m_5833_() && !(noCreative && p.m_7500_()) && e.m_20238_(from) <= distance * distance)
                .map(Player.class::cast).min(Comparator.comparingDouble(p -> p.m_20238_(from))).orElse(null);
    }

    /**
     * Only the sound is recorded; the position, source, volume, pitch and excepted player are
     * dropped.
     */
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { particles.add(particle); }

    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        // Unset positions split only at groundY, at any height; Minecraft gives void air outside
        // the build height and otherwise reads the chunk.
        return state != null ? state : (pos.m_123342_() <= groundY ? Blocks.f_50440_ : Blocks.f_50016_).m_49966_();
    }

    public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); }

    /**
     * Flags are ignored and no neighbours update, and true comes back even where Minecraft returns
     * false, such as outside the build height or when the state is unchanged.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        blocks.put(new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), state);
        return true;
    }

    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }
    /**
     * Both limits are fixed for every dimension here; Minecraft takes them from the dimension
     * type.
     */
    public int m_141937_() { return -64; }
    public int m_151558_() { return 320; }
    public Holder<Biome> m_204166_(BlockPos pos) { return biome; }

    public int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = m_151558_() - 1; y >= m_141937_(); y--) {
            if (type.isOpaque.test(m_8055_(new BlockPos(x, y, z)))) return y + 1;
        }
        return m_141937_();
    }

    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.m_123341_(), m_6924_(type, pos.m_123341_(), pos.m_123343_()), pos.m_123343_());
    }
}
