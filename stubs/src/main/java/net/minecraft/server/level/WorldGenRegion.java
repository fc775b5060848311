// Stand-in for Minecraft 1.20.1: the region of a server level that a feature places into while chunks generate.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class WorldGenRegion implements WorldGenLevel {
    private final ServerLevel level;

    /**
     * Every call reaches the whole level, without Minecraft's bounds to nearby chunks.
     */
    public WorldGenRegion(ServerLevel level) { this.level = level; }

    public Holder<Biome> m_204166_(BlockPos pos) { return level.m_204166_(pos); }
    public int m_6924_(Heightmap.Types type, int x, int z) { return level.m_6924_(type, x, z); }
    public int m_141937_() { return level.m_141937_(); }
    public int m_151558_() { return level.m_151558_(); }
    public BlockState m_8055_(BlockPos pos) { return level.m_8055_(pos); }
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) { return level.m_7731_(pos, state, flags); }
    public boolean m_46859_(BlockPos pos) { return level.m_46859_(pos); }
    public boolean m_5776_() { return false; }
    public ServerLevel m_6018_() { return level; }
    // The entity is kept with its chunk, and joins the level when the chunk is loaded
    public boolean m_7967_(Entity entity) { return level.m_7967_(entity); }
}
