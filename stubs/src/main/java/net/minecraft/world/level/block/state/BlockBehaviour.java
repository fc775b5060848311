// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block.state;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public abstract class BlockBehaviour {
    public final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public static class Properties {
        public boolean solid = true, air, water;
        public Set<TagKey<Block>> tags = Set.of();

        public static Properties m_284310_() { return new Properties(); }
    }
}
